/*
 * Opens the rating screen by theme name only for star-type themes with a signed V. This is the
 * same test bindData uses to show the score text this listener sits on, and other themes ignore
 * taps.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.data.model.SocialThemeDetail;
import cn.ixletro.dig.logic.router.ActivityRouter;

/**
 * 跳转到排行榜
 */
class RankClickListener implements View.OnClickListener {

    final SocialThemeViewHolder holder;

    RankClickListener(SocialThemeViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        SocialThemeDetail data = holder.getTheme();
        if (data!=null && SocialTheme.isStarType(data.type)
                && data.isHasSignedV()) {
            ActivityRouter.getInstance().openRatingActivity((Activity) holder.adapter.context, data.name);
        }
    }

}
