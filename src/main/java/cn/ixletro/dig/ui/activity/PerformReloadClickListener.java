/*
 * Click handler that calls loadPerform(false), whereas CountDownListener.reset calls
 * loadPerform(true).
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class PerformReloadClickListener implements View.OnClickListener {

    /**
     * 外部访问
     */
    final PerformDetailActivity activity;

    /**
     * 构造
     */
    PerformReloadClickListener(PerformDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadPerform(false);
    }
}
