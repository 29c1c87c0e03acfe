/*
 * Runnable posted to a view that closes the theme popup window at once, because togglePopup(false)
 * dismisses without the slide-out animation.
 */
package cn.ixletro.dig.ui.wrap_lay;

class AnimDismissTask implements Runnable {

	final ThemeSelectPopup popup;

	AnimDismissTask(ThemeSelectPopup popup) {
		this.popup = popup;
	}

	@Override
	public void run() {
		popup.togglePopup(false);
	}

}
