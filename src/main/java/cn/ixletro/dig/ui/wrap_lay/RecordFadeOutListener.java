/*
 * Animation listener that, at the end of the fade-out, starts the pulse-out animation while the
 * button status is 2.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.animation.Animation;

class RecordFadeOutListener implements Animation.AnimationListener {

	final RecordLay lay;

	RecordFadeOutListener(RecordLay lay) {
		this.lay = lay;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Together with the fade-in listener this makes the pulse loop only in status 2.
		if (2 == lay.recordButton.getStatus()) {
			lay.pulseView.startAnimation(lay.pulseOut);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

}
