/*
 * Click listener that stops playback of the recording in the record layout.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

class RecordClickListener implements View.OnClickListener {

	final RecordLay lay;

	RecordClickListener(RecordLay lay) {
		this.lay = lay;
	}

	@Override
	public void onClick(View v) {
		lay.stopPlay();
	}

}
