package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * A tap on a list's failure page loads that tab again.
 */
class AttentionListRetryListener implements View.OnClickListener {
    final MyAttentionListActivity activity;
    final int position;

    AttentionListRetryListener(MyAttentionListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.dispatchTabLoad(position);
    }
}
