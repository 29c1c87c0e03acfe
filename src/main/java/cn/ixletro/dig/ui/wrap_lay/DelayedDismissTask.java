/*
 * Runnable that the theme popup posts 100 ms after a choice, closing its window with no animation.
 */
package cn.ixletro.dig.ui.wrap_lay;

class DelayedDismissTask implements Runnable {

	final ThemeSelectPopup popup;

	DelayedDismissTask(ThemeSelectPopup popup) {
		this.popup = popup;
	}

	@Override
	public void run() {
		popup.togglePopup(false);
	}

}
