/*
 * Press feedback for the post's collect icon: the selected drawable shows while the icon is held,
 * then updateCollectIcon restores it from the post.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

/**
 * 按下收藏按钮时换成选中的图标，松开后按帖子的收藏状态还原
 */
class CollectButtonCallback implements ViewEventListener {
	final SocialPostDetailActivity activity;

	CollectButtonCallback(SocialPostDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onViewShown(View view) {
		activity.collectIcon.setImageResource(R.drawable.icon_circle_collect_selected);
	}

	@Override
	public void onViewHidden(View view) {
		// A post that is not loaded yet counts as not collected.
		activity.updateCollectIcon(activity.post != null && activity.post.isPostHasCollected());
	}
}
