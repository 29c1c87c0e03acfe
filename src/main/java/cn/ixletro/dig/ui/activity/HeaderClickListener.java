package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * 没有评论时点击空白提示，重新加载第一页评论
 */
class HeaderClickListener implements View.OnClickListener {
	final SocialPostDetailActivity activity;

	HeaderClickListener(SocialPostDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadComments(true, false);
	}
}
