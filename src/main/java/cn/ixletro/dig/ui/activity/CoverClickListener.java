package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

import java.util.ArrayList;

/**
 * Shows the cover in the big image pager, starting at its first picture.
 */
class CoverClickListener implements View.OnClickListener {
    final StarDetailActivity activity;
    final ArrayList<String> pics;

    CoverClickListener(StarDetailActivity activity, ArrayList<String> pics) {
        this.activity = activity;
        this.pics = pics;
    }

    @Override
    public void onClick(View v) {
        ActivityRouter.getInstance().openBigImgPager(activity, pics, 0);
    }
}
