/*
 * Animation listener that, at the end of the fade-in, starts the pulse-in animation while the
 * button status is 2.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.animation.Animation;

class RecordFadeInListener implements Animation.AnimationListener {

	final RecordLay lay;

	RecordFadeInListener(RecordLay lay) {
		this.lay = lay;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Other statuses let the pulse loop stop here.
		if (2 == lay.recordButton.getStatus()) {
			lay.pulseView.startAnimation(lay.pulseIn);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

}
