/*
 * Confirmation handler that, on confirm, asks to lift the silence on the post's author in its
 * theme, and marks the post not silenced on success.
 */
package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.util.StateCallback;

class UnsilenceConfirm implements StateCallback {

	final PostMenuPopup menu;

	UnsilenceConfirm(PostMenuPopup menu) {
		this.menu = menu;
	}

	@Override
	public void onConfirm() {
		menu.postService.unCloseThemeUser(menu.post.userId, menu.post.themeId, menu.newWrappedCallback(new UnsilenceDoneCallback(this)));
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onToggle(boolean isChecked) {

	}

}
