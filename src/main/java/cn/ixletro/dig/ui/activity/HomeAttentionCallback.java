/*
 * Tracks whether the home screen's attention count has been fetched. A failure clears
 * attentionChecked, and a success carrying an AttentionCount sets it and applies the count to the
 * activity.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.AttentionCount;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class HomeAttentionCallback implements DataListener {

    final cn.ixletro.dig.ui.activity.HomeV3Activity activity;

    HomeAttentionCallback(cn.ixletro.dig.ui.activity.HomeV3Activity activity) {
        this.activity = activity;
    }

    public void onStart() {
    }

    public void onFail(DataFail msg) {
        if (!activity.isFinishing()) {
            activity.attentionChecked = false;
        }
    }

    public void onSuccess(DataSuccess success) {
        if (!activity.isFinishing()) {
            // Null or other data changes nothing, so attentionChecked keeps its previous value.
            if (success.data != null && (success.data instanceof AttentionCount)) {
                activity.attentionChecked = true;
                AttentionCount count = (AttentionCount) success.data;
                activity.applyAttentionCount(count);
            }
        }
    }
}
