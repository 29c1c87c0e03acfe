/*
 * Forwards a click to delegate only when intervalMillis have passed since the last tap, using
 * UiHelper.lastActionTime, which every instance shares.
 */
package cn.ixletro.dig.util;

import android.view.View;

final class DebouncedClickListener implements View.OnClickListener {

	final int intervalMillis;
	final View.OnClickListener delegate;
	
	DebouncedClickListener(int m, View.OnClickListener l) {
		intervalMillis = m;
		delegate = l;
	}
	
	@Override
	public void onClick(View v) {
		long time = System.currentTimeMillis();
		// Dropped taps still update the stored time: with interval 500 and last 1000, taps at 1400
		// and 1800 are both dropped. A time not later than the stored one passes.
		if (time > UiHelper.lastActionTime + intervalMillis || time <= UiHelper.lastActionTime) {
			delegate.onClick(v);
		}
		UiHelper.lastActionTime = time;
	}
}
