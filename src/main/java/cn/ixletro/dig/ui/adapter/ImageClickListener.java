/*
 * Opens the big-image pager for the row's tagged comment, passing every image path and starting at
 * index 0. Comments without images are ignored, and the adapter's context must be an Activity for
 * the cast to succeed.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.data.model.CommentV3;
import cn.ixletro.dig.logic.router.ActivityRouter;

import java.util.ArrayList;

class ImageClickListener implements View.OnClickListener {
	final CommentHolder holder;

	ImageClickListener(CommentHolder holder) {
		this.holder = holder;
	}
	@Override
	public void onClick(View v) {
		CommentV3 comment = holder.getComment();
		if (comment != null && comment.imageList != null && !comment.imageList.isEmpty()) {
			ArrayList<String> imgList = new ArrayList<String>();
			// Collects the path of every image, whereas the row thumbnail used only the static
			// path of the first one.
			for (int i = 0, size = comment.imageList.size(); i < size; i++) {
				imgList.add(comment.imageList.get(i).path);
			}
			ActivityRouter.getInstance().openBigImgPager((Activity) holder.parent.context, imgList, 0);
		}
	}
}
