/*
 * Lets a countdown display read the loaded perform. The countdown counts as ended when no perform
 * is loaded or the perform is no longer selling. It reports projectEndDate as the remaining value,
 * or 0 when unloaded.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.ui.wrap_lay.CountDownDisplay;

class CountDownListener implements CountDownDisplay {

    /**
     * 外部访问
     */
    final PerformDetailActivity activity;

    /**
     * 构造
     */
    CountDownListener(PerformDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isEnded() {
        return activity.perform == null || !activity.perform.isPerformSelling();
    }

    @Override
    public int getRemaining() {
        return activity.perform == null ? 0 : activity.perform.projectEndDate;
    }

    @Override
    public void reset() {
        // Reset reloads the perform with the refresh flag set.
        activity.loadPerform(true);
    }
}
