/*
 * Base for refresh headers: the constructor calls initView, and LoadMoreListView drives subclasses
 * through the show hooks and the two padding setters. Top padding on the header itself hides or
 * reveals it, while content padding goes to getAdjustPadContentView.
 */
package cn.ixletro.dig.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public abstract class RefreshHeaderBase extends LinearLayout {

    protected int contentHeight;
    protected boolean pullBack;

    public RefreshHeaderBase(Context context) {
        super(context);
        initView(context);
    }

    public final void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
    }

    public abstract void showPullHint();

    public final void setContentPaddingTop(int paddingTop) {
        View adjustPadContentView = getAdjustPadContentView();
        if (adjustPadContentView != null) {
            adjustPadContentView.setPadding(0, paddingTop, 0, 0);
        }
    }

    /**
     * When the header is fully hidden, such as height 120 with padding -120, and the content is a
     * separate view, the content padding is reset to 0.
     */
    public final void setPaddingTop(int topPadding) {
        setPadding(0, topPadding, 0, 0);
        if (this.contentHeight + topPadding == 0 && getAdjustPadContentView() != this) {
            setContentPaddingTop(0);
        }
    }

    public void setPullBack(boolean pullBack) {
        this.pullBack = pullBack;
    }

    public abstract void initView(Context context);
    public abstract void showReleaseHint();
    public abstract void showLoading();
    public abstract void showDone();
    public abstract View getAdjustPadContentView();
    public abstract void setRefreshSuccessTime(long refreshSuccessTime);

}
