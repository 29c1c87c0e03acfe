/*
 * Confirmation handler that, on confirm, sends the request clearing essence; true is the current
 * state, which EssenceCallback2 flips on success.
 */
package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.util.StateCallback;

class UnsetEssenceConfirm implements StateCallback {

	final PostMenuPopup menu;

	UnsetEssenceConfirm(PostMenuPopup menu) {
		this.menu = menu;
	}

	@Override
	public void onConfirm() {
		menu.postService.setEssence(menu.post.id, true, menu.newEssenceCallback(true));
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onToggle(boolean isChecked) {

	}

}
