package cn.ixletro.dig.ui.view;

import android.app.Activity;
import android.view.View;

/**
 * A tap goes back as the back key does. The layout's context must be an Activity.
 */
class FrameBackClickListener implements View.OnClickListener {
	final FrameBackLay lay;

	FrameBackClickListener(FrameBackLay lay) {
		this.lay = lay;
	}

	@Override
	public void onClick(View v) {
		((Activity) lay.getContext()).onBackPressed();
	}
}
