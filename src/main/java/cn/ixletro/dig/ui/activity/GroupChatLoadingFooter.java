/*
 * A refresh header for the chat list that only swaps between two children of the inflated loading
 * layout: the loading view and the content view. The pull, loading and done states all show the
 * loading view, and only the release hint shows the content view. The refresh time is ignored.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.ui.view.RefreshHeaderBase;

class GroupChatLoadingFooter extends RefreshHeaderBase {

    View contentView;
    View loadingView;
    TextView hintText;

    final GroupChatListBaseView owner;

    GroupChatLoadingFooter(GroupChatListBaseView owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void setRefreshSuccessTime(long time) {
    }

    /**
     * After each call exactly one of the two views is visible; both fields stay null until
     * initView has run.
     */
    private void setLoading(boolean loading) {
        if (loading) {
            loadingView.setVisibility(VISIBLE);
            contentView.setVisibility(GONE);
        } else {
            loadingView.setVisibility(GONE);
            contentView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void showPullHint() {
        setLoading(true);
    }

    @Override
    public void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_loading_image, this, true);
        contentView = view.findViewById(R.id.content);
        loadingView = view.findViewById(R.id.loading);
        hintText = (TextView) view.findViewById(R.id.loading_text);
        // The hint text is set once here, and no state method in this class changes it.
        hintText.setText(R.string.indicator_auto_loading);
    }

    @Override
    public void showReleaseHint() {
        setLoading(false);
    }

    @Override
    public void showLoading() {
        setLoading(true);
    }

    @Override
    public void showDone() {
        setLoading(true);
    }

    @Override
    public View getAdjustPadContentView() {
        // The hint text, not the whole layout, is handed out as the view to pad.
        return hintText;
    }
}
