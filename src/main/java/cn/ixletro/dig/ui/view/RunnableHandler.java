package cn.ixletro.dig.ui.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs the Runnable carried by message 1000 on the main thread. Other messages are ignored.
 */
class RunnableHandler extends Handler {

	RunnableHandler() {
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1000 && msg.obj instanceof Runnable) {
			((Runnable) msg.obj).run();
		}
	}
}
