/*
 * Copies the header's height into ThemeTabLay.headHeight on every global layout pass.
 * ThemeScrollListener reads that value to decide when the floating title appears.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.ViewTreeObserver;

import cn.ixletro.dig.util.DebugLog;

class HeadHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ThemeTabLay owner;

	HeadHeightListener(ThemeTabLay owner) {
		this.owner = owner;
	}

	@Override
	public void onGlobalLayout() {
		owner.headHeight = owner.headView.getHeight();
		DebugLog.traceFormat("head height = %s", owner.headHeight);
	}
}
