/*
 * Run after a successful silence request; marks the menu's post silenced.
 */
package cn.ixletro.dig.ui.wrap_lay;

class SilenceDoneCallback implements ActionCallback2 {

	final SilenceDurationListener2 parent;

	SilenceDoneCallback(SilenceDurationListener2 parent) {
		this.parent = parent;
	}

	@Override
	public void onComplete() {
		parent.menu.post.setBeSilenced(true);
	}

}
