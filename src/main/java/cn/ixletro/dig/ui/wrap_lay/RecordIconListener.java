/*
 * View listener that swaps the record icon: a cancel image while the watched view is shown, and
 * the microphone image once it is hidden.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;
import android.widget.ImageView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

class RecordIconListener implements ViewEventListener {

	final RecordLay lay;
	final ImageView icon;

	RecordIconListener(RecordLay lay, ImageView icon) {
		this.lay = lay;
		this.icon = icon;
	}

	@Override
	public void onViewShown(View v) {
		icon.setImageResource(R.drawable.ic_cancel);
	}

	@Override
	public void onViewHidden(View v) {
		icon.setImageResource(R.drawable.ic_mic_recording);
	}

}
