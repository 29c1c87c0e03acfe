/*
 * Click listener for the record button. It does nothing until a recorder with a non-empty path
 * exists. Then it plays the recording in status 3, or ends the recording that is in progress.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.text.TextUtils;
import android.view.View;

import cn.ixletro.dig.util.DebugLog;

class RecordButtonClickListener implements View.OnClickListener {

	final RecordLay lay;

	RecordButtonClickListener(RecordLay lay) {
		this.lay = lay;
	}

	@Override
	public void onClick(View v) {
		if (lay.recorder == null || TextUtils.isEmpty(lay.recorder.getRecordPath())) {
			return;
		}

		// Status 3 is checked first, so playback wins over completing a recording.
		if (3 == lay.recordButton.getStatus()) {
			DebugLog.traceMessage("progress btn onclick in done status!");
			lay.startPlay();
		}
		else if (lay.recordButton.isRecording()) {
			lay.completeRecording();
		}
	}

}
