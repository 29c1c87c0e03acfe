/*
 * Footer for PrivateMsgListBaseView's list that swaps between two child views of an inflated
 * layout: a loading view and an empty view whose tip text reads load failed. The pull hint,
 * loading and done states all show the loading view; only the release hint shows the empty one.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.ui.view.RefreshHeaderBase;

class LoadMoreFooterView extends RefreshHeaderBase {

    final PrivateMsgListBaseView owner;

    View loadingView;

    View emptyView;

    TextView tipText;

    LoadMoreFooterView(PrivateMsgListBaseView owner, Context context) {
        super(context);
        this.owner = owner;
    }

    /**
     * Shows exactly one of the two views and hides the other; relies on initView having set both
     * fields, otherwise these calls throw NullPointerException.
     */
    private void setLoadingVisible(boolean result) {
        if (result) {
            loadingView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            loadingView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showPullHint() {
        setLoadingVisible(true);
    }

    @Override
    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_footer_refresh_listview, this, true);
        emptyView = findViewById(R.id.empty);
        loadingView = findViewById(R.id.load_layout);
        tipText = (TextView)findViewById(R.id.tip_text);
        tipText.setText(R.string.load_failed);
    }

    @Override
    public void showReleaseHint() {
        setLoadingVisible(false);
    }

    @Override
    public void showLoading() {
        setLoadingVisible(true);
    }

    @Override
    public void showDone() {
        setLoadingVisible(true);
    }

    @Override
    public View getAdjustPadContentView() {
        return tipText;
    }

    /**
     * Does nothing; this footer shows no refresh time.
     */
    @Override
    public void setRefreshSuccessTime(long millis) {

    }
}
