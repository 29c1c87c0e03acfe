/*
 * Runs a 60-second countdown on a verification-code view through three message codes: 1 starts, 2
 * ticks once a second, 3 resets the view. Call start() to begin and finish() to end early.
 */
package cn.ixletro.dig.ui.view;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class CountdownHandler extends Handler {

	/**
	 * Held weakly so queued messages do not keep the view alive; after it is collected, messages
	 * are ignored.
	 */
	private final WeakReference<VerifyCodeView> viewRef;
	private int countdown;

	public CountdownHandler(VerifyCodeView view) {
		viewRef = new WeakReference<VerifyCodeView>(view);
	}

	public void start() {
		// Removing pending messages first keeps a restart from running two tick chains at once.
		cancelAll();
		sendEmptyMessage(1);
	}

	public void finish() {
		cancelAll();
		sendEmptyMessage(3);
	}

	public void cancelAll() {
		removeMessages(1);
		removeMessages(2);
		removeMessages(3);
		countdown = 0;
	}

	@Override
	public void handleMessage(Message msg) {
		VerifyCodeView view = viewRef.get();
		if (view == null) {
			return;
		}

		switch (msg.what) {
		case 1:
			countdown = 60;
			view.updateTxtStatus(countdown);
			sendEmptyMessageDelayed(2, 1000);
			break;

		case 2:
			countdown--;
			// The view shows 60 down to 1, and the 60th tick reaches 0 and calls finish().
			if (countdown <= 0) {
				finish();
			} else {
				view.updateTxtStatus(countdown);
				sendEmptyMessageDelayed(2, 1000);
			}

			break;

		case 3:
			countdown = 0;
			view.resetStatus();
			break;
		}
	}
}
