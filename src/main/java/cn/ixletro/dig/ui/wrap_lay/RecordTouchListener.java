package cn.ixletro.dig.ui.wrap_lay;

import android.view.MotionEvent;
import android.view.View;

import cn.ixletro.dig.util.DebugLog;

/**
 * Watches touches on the record button and ends recording when the finger lifts while
 * RecordLay.playing is set.
 */
class RecordTouchListener implements View.OnTouchListener {
    final RecordLay lay;
    RecordTouchListener(RecordLay lay) {
        this.lay = lay;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (lay.playing) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_UP:
                    DebugLog.traceMessage("progress btn onclick up, stop record!");
                    // playing is cleared before onRecordFinished, so further up events are ignored
                    // until playing is set again.
                    lay.playing = false;
                    lay.onRecordFinished();
                    break;
                default:
                    break;
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling still
            // runs.
            return false;
        }
        return false;
    }
}
