/*
 * Item click listener for the post's image grid. It builds a URL list from the post's images on
 * each tap and opens the pager there.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.ixletro.dig.logic.router.ActivityRouter;

import java.util.ArrayList;

/**
 * 点击帖子图片，从这张图开始打开大图浏览
 */
class PostImageItemClickListener implements AdapterView.OnItemClickListener {
	final SocialPostDetailActivity activity;

	PostImageItemClickListener(SocialPostDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With no post, a null image list or an empty one, the tap ends and nothing opens.
		if (activity.post == null || activity.post.postImages == null || activity.post.postImages.isEmpty()) {
			return;
		}
		ArrayList<String> urls = new ArrayList<String>();
		for (int i = 0, size = activity.post.postImages.size(); i < size; i++) {
			urls.add(activity.post.postImages.get(i).path);
		}
		// The grid position is used directly as the list index; for example, tapping the third
		// cell opens urls at index 2.
		ActivityRouter.getInstance().openBigImgPager(activity, urls, position);
	}
}
