/*
 * Copies the watched view's current height into the post-detail activity's headHeight on each
 * global layout pass. This keeps the field in step with later size changes while the listener is
 * registered.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Global layout listener that records head view height.
 */
class SocialPostLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SocialPostDetailNewActivity activity;
    final View view;
    
    SocialPostLayoutListener(SocialPostDetailNewActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }
    
    @Override
    public void onGlobalLayout() {
        activity.headHeight = view.getHeight();
    }
}
