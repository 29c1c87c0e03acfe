package cn.ixletro.dig.ui.wrap_lay;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Drives a CountDownLay from the message queue of the looper it was created on. Message 1 calls
 * start and message 2 calls onTick, each sent after the layout's durationMs. Each schedule call
 * first removes pending messages of its own kind, so at most one of each waits in the queue. The
 * layout is held weakly; once it is collected, scheduling and delivery do nothing.
 */
class CountDownHandler extends Handler {

	public CountDownHandler(CountDownLay lay) {
		layRef = new WeakReference<CountDownLay>(lay);
	}

	public void scheduleSecondTick() {
		removeMessages(2);
		CountDownLay lay = layRef.get();
		if (lay != null)
			sendEmptyMessageDelayed(2, lay.durationMs);
	}

	public void scheduleFirstTick() {
		removeMessages(1);
		CountDownLay lay = layRef.get();
		if (lay != null)
			sendEmptyMessageDelayed(1, lay.durationMs);
	}

	/**
	 * Clears both message kinds, so neither start nor onTick runs later.
	 */
	public void cancelTicks() {
		removeMessages(2);
		removeMessages(1);
	}

	@Override
	public void handleMessage(Message msg) {
		CountDownLay lay = layRef.get();
		if (lay == null)
			return;
		switch (msg.what) {
			case 1:
				lay.start();
				break;

			case 2:
				lay.onTick();
				break;
		}
	}

	private final WeakReference<CountDownLay> layRef;
}
