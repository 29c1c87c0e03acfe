/*
 * A paged list of a theme's followers, keyed by the "themeId" extra and loaded through
 * ServerApi.loadThemeFans with the page from getPageIndex. The adapter receives the theme id and
 * is kept in a field. That lets attention broadcasts of type 1 update the follow state of the
 * matching user row in either direction. Refreshes and account changes both reload as a
 * pull-to-refresh.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.api.ServerApi;
import cn.ixletro.dig.ui.adapter.ListStateAdapter;
import cn.ixletro.dig.ui.adapter.UserManageAdapter;
import cn.ixletro.dig.util.UiHelper;

public class FollowThemeUserListActivity extends BaseListActivity {
    private String themeId;
    private ServerApi service;
    private UserManageAdapter adapter;

    @Override
    public void registerActions(IntentFilter filter) {
        filter.addAction("cn.ixletro.dig.action.ATTENTION");
    }

    @Override
    public void onBroadcast(String action, Bundle data) {
        if ("cn.ixletro.dig.action.ATTENTION".equals(action) && data != null) {
            int type = data.getInt("attention_type");
            // Only type 1 is handled. The status is passed on unchanged, so following and
            // unfollowing both update the row, provided the adapter exists.
            if (1 == type) {
                String userId = data.getString("attention_id");
                boolean isAttentionInsteadOfCancel = data.getBoolean("attention_status");
                if (adapter != null) {
                    adapter.updateFollowState(userId, isAttentionInsteadOfCancel);
                }
            }
        }
    }

    @Override
    protected void loadData(boolean pull2refresh) {
        if (service == null) {
            service = new ServerApi();
        }
        service.loadThemeFans(getPageIndex(pull2refresh), themeId, dataListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_list_view;
    }

    @Override
    public boolean parseIntent() {
        Intent intent = getIntent();
        themeId = intent.getStringExtra("themeId");
        // A missing or empty id shows an error message, closes the page and returns false, so
        // nothing is loaded.
        if (TextUtils.isEmpty(themeId)) {
            UiHelper.showMessageRes(R.string.sys_data_error1);
            finish();
            return false;
        }
        return true;
    }

    @Override
    public void hideTitleProgress() {
        View footerView = findViewById(R.id.btn_back);
        footerView.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void onAccountChanged() {
        loadData(true);
    }

    @Override
    protected void initTitle() {
        setTitleBarColor(Color.WHITE);
        TextView tvTitle = (TextView) findViewById(R.id.tv_page_title);
        tvTitle.setText(R.string.title_activity_follower);
    }

    @Override
    protected ListStateAdapter createAdapter() {
        // The adapter receives the themeId that parseIntent read from the intent.
        adapter = new UserManageAdapter(this, themeId);
        return adapter;
    }
}
