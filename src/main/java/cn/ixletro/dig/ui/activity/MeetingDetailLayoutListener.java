package cn.ixletro.dig.ui.activity;

import android.view.View;
import android.view.ViewTreeObserver;

class MeetingDetailLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MeetingDetailActivity activity;
    final View view;

    MeetingDetailLayoutListener(MeetingDetailActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Runs after each layout pass, so headHeight follows the view's latest height.
     */
    @Override
    public void onGlobalLayout() {
        activity.headHeight = view.getHeight();
    }
}
