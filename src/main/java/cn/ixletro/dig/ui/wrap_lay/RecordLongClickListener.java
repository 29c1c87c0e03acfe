/*
 * Long-press listener that starts recording, but only when the button is neither in status 3 nor
 * already recording.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.util.DebugLog;

class RecordLongClickListener implements View.OnLongClickListener {

	final RecordLay lay;

	RecordLongClickListener(RecordLay lay) {
		this.lay = lay;
	}

	@Override
	public boolean onLongClick(View v) {
		if (3 != lay.recordButton.getStatus() && !lay.recordButton.isRecording()) {
			DebugLog.traceMessage("progress btn onlongclick start record!");
			lay.playing = true;
			lay.startRecord();
		}
		// Returning true consumes the long press, so the button's regular click does not also
		// fire.
		return true;
	}

}
