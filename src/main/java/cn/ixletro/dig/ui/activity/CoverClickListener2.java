/*
 * On click, opens the big image pager on the list from the detail layout's getAllImgWithCover,
 * starting at index 0; that list is fetched anew on each click.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

/**
 * Click listener that opens the image pager.
 */
class CoverClickListener2 implements View.OnClickListener {
    final SocialPostDetailNewActivity activity;
    
    CoverClickListener2(SocialPostDetailNewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        ActivityRouter.getInstance().openBigImgPager(activity, activity.contentDetailLay.getAllImgWithCover(), 0);
    }
}
