package cn.ixletro.dig.ui.view;

import android.os.Handler;
import android.os.Message;

public class MainThreadPoster {
	/**
	 * One handler is shared by every caller of this class.
	 */
	private static final Handler handler = new RunnableHandler();

	/** Hands the runnable to the handler as message 1000, delayed by 16 ms. */
	public static void postDelayed(Runnable action) {
		Message msg = new Message();
		msg.what = 1000;
		msg.obj = action;
		handler.sendMessageDelayed(msg, 16);
	}

}
