/*
 * Click handler that closes ClipImgActivity without cropping.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class ClipImgCloseListener implements View.OnClickListener {
	final ClipImgActivity activity;
	
	ClipImgCloseListener(ClipImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
