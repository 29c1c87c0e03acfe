/*
 * Copies the view's current height into activity.headHeight on every global layout pass. The
 * listener is not removed here, so headHeight keeps following later resizes.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;
import android.view.ViewTreeObserver;

class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * 外部访问
     */
    final PerformDetailActivity activity;

    /**
     * 需要记录高度的视图
     */
    final View view;

    /**
     * 构造
     */
    LayoutReadyListener(PerformDetailActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        activity.headHeight = view.getHeight();
    }
}
