package cn.ixletro.dig.ui.activity;

import android.view.View;
import android.view.ViewTreeObserver;

class MeetingDetailHeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MeetingDetailActivity activity;
    final View view;

    MeetingDetailHeaderLayoutListener(MeetingDetailActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Runs after each layout pass, so headerHeight follows the view's latest height.
     */
    @Override
    public void onGlobalLayout() {
        activity.headerHeight = view.getHeight();
    }
}
