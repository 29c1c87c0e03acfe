package cn.ixletro.dig.ui.wrap_lay;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Sends a CountDownSquareLay one onTick each second through message 1. Scheduling removes any
 * pending tick first, so only one is queued at a time. The weak reference lets the layout be
 * collected, after which nothing is sent or delivered.
 */
class CountDownSquareHandler extends Handler {

	public CountDownSquareHandler(CountDownSquareLay lay) {
		layRef = new WeakReference<CountDownSquareLay>(lay);
	}

	/**
	 * onTick is expected to call this again to keep ticking; a single call gives only one tick.
	 */
	public void scheduleTick() {
		removeMessages(1);
		CountDownSquareLay lay = layRef.get();
		if (lay != null)
			sendEmptyMessageDelayed(1, 1000L);
	}

	public void cancelTick() {
		removeMessages(1);
	}

	@Override
	public void handleMessage(Message msg) {
		CountDownSquareLay lay = layRef.get();
		if (lay == null)
			return;
		switch (msg.what) {
			case 1:
				lay.onTick();
				break;
		}
	}

	private final WeakReference<CountDownSquareLay> layRef;
}
