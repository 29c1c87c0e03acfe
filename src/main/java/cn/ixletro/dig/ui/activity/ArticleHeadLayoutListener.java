/*
 * Global-layout listener that copies the header view's current height into the activity's
 * headHeight on every layout pass, so the value follows later size changes, and logs it.
 */
package cn.ixletro.dig.ui.activity;

import android.view.ViewTreeObserver;

import cn.ixletro.dig.util.DebugLog;

class ArticleHeadLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{

    final ArticleDetailActivity activity;

    ArticleHeadLayoutListener(ArticleDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.headHeight = activity.headerView.getHeight();
        DebugLog.traceMessage("headview h = " + activity.headerView.getHeight());
    }
}
