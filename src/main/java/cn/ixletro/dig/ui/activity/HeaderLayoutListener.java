package cn.ixletro.dig.ui.activity;

import android.view.ViewTreeObserver;

/**
 * Records the header's height each time it is laid out.
 */
class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final DetailActivity activity;

    HeaderLayoutListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.headHeight = activity.headerView.getHeight();
    }
}
