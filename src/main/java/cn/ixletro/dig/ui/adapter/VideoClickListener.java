/*
 * Opens the video player with the tagged comment's videoInfo, provided that info has a media id.
 * The row shows the cover only when an image path is also present, and the adapter's context is
 * cast to Activity.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.data.model.CommentV3;
import cn.ixletro.dig.logic.router.ActivityRouter;

class VideoClickListener implements View.OnClickListener {
	final CommentHolder holder;

	VideoClickListener(CommentHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		CommentV3 comment = holder.getComment();
		if (comment != null && comment.videoInfo != null && comment.videoInfo.mediaId != null) {
			ActivityRouter.getInstance().openYoukuVideo((Activity) holder.parent.context, comment.videoInfo);
		}
	}
}
