/*
 * Receives the chosen silence duration index and sends a request to silence the post's author in
 * its theme.
 */
package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.util.IndexListener;

class SilenceDurationListener2 implements IndexListener {

	final PostMenuPopup menu;

	SilenceDurationListener2(PostMenuPopup menu) {
		this.menu = menu;
	}

	@Override
	public void onIndexSelected(int index) {
		// The index itself is sent, and on success the post is marked silenced.
		menu.postService.closeThemeUser(menu.post.userId, menu.post.themeId, index, menu.newWrappedCallback(new SilenceDoneCallback(this)));
	}

}
