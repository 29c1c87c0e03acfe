/*
 * Opens the video player for a tapped video image in a comment row, reading the comment from its
 * holder at tap time.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.data.model.NewsComment;
import cn.ixletro.dig.logic.router.ActivityRouter;

class VideoClickListener3 implements View.OnClickListener {
    final NewsCommentHolder holder;

    VideoClickListener3(NewsCommentHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NewsComment comment = holder.getComment();
        // The comment's own video wins over the quoted one: videoInfo is tried first, then
        // myVideoInfo, and each needs a non-null media id. With neither, nothing opens.
        if (comment != null) {
            if (comment.videoInfo != null && comment.videoInfo.mediaId != null) {
                ActivityRouter.getInstance().openYoukuVideo((Activity) holder.adapter.context, comment.videoInfo);
            } else if (comment.myVideoInfo != null && comment.myVideoInfo.mediaId != null) {
                ActivityRouter.getInstance().openYoukuVideo((Activity) holder.adapter.context, comment.myVideoInfo);
            }
        }
    }
}
