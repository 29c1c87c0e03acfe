/*
 * Confirmation handler that, on confirm, sends the unpin request; true is the current pin state,
 * which ThemeTopCallback2 flips on success.
 */
package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.util.StateCallback;

class UnsetTopConfirm implements StateCallback {

	final PostMenuPopup menu;

	UnsetTopConfirm(PostMenuPopup menu) {
		this.menu = menu;
	}

	@Override
	public void onConfirm() {
		menu.postService.setThemeTop(menu.post.id, true, menu.newThemeTopCallback(true));
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onToggle(boolean isChecked) {

	}

}
