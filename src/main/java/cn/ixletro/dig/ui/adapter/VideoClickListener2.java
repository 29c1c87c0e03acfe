/*
 * Opens the video player for the row's bound comment. It needs a bound comment with videoInfo and
 * a non-null mediaId, but unlike bindData it does not check mediaImagePath.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.data.model.CommentV3;
import cn.ixletro.dig.logic.router.ActivityRouter;

class VideoClickListener2 implements View.OnClickListener {
    final CommentViewHolder holder;

    VideoClickListener2(CommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        final CommentV3 item = holder.getBoundComment();
        if (item != null && item.videoInfo != null && item.videoInfo.mediaId != null) {
            ActivityRouter.getInstance().openYoukuVideo((Activity) holder.adapter.context, item.videoInfo);
        }
    }
}
