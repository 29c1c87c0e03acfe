/*
 * Run after a successful unsilence request; clears the menu's post silenced flag.
 */
package cn.ixletro.dig.ui.wrap_lay;

class UnsilenceDoneCallback implements ActionCallback2 {

	final UnsilenceConfirm parent;

	UnsilenceDoneCallback(UnsilenceConfirm parent) {
		this.parent = parent;
	}

	@Override
	public void onComplete() {
		parent.menu.post.setBeSilenced(false);
	}

}
