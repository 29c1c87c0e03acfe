/*
 * Turns message 1 into a call to RecordLay.updateProgress, and every other message is ignored.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class RecordHandler extends Handler {
    /**
     * Held weakly, so queued messages do not keep the layout alive; once the layout is collected,
     * messages are dropped.
     */
    private WeakReference<RecordLay>lay;
    public RecordHandler(RecordLay lay) {
        this.lay = new WeakReference<RecordLay>(lay);
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what){
            case 1:
                RecordLay lay = this.lay.get();
                if (lay != null) {
                    lay.updateProgress();
                }
                break;
            default:
                break;
        }
    }
}
