/*
 * Lists the users that a given user follows, and removes a row when a broadcast reports that one
 * of them was unfollowed. parseIntent requires a non-empty "userId" extra. loadData creates an
 * ArticleCategoryLogic on first use and asks loadAttentionUsers for the whole list, with results
 * going to the inherited dataListener. The adapter is held in a field so onBroadcast can remove
 * items from it.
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
import cn.ixletro.dig.data.model.AttentionUser;
import cn.ixletro.dig.logic.api.ArticleCategoryLogic;
import cn.ixletro.dig.ui.adapter.AttentionUserAdapter2;
import cn.ixletro.dig.ui.adapter.ListStateAdapter;

public class CommonAttentionUsersActivity extends BaseListActivity {
    private AttentionUserAdapter2 adapter;
    private ArticleCategoryLogic service;
    private String userId;

    /**
     * Builds an AttentionUser from the id alone so the adapter can locate the row to remove. It
     * does nothing if createAdapter has not run yet.
     */
    private void submitUser(String userId) {
        if (adapter != null) {
            adapter.removeItem(new AttentionUser(userId), listView);
        }
    }

    @Override
    protected int getPageSize() {
        // No page number is sent by loadData, so the page size is the largest int and the whole
        // list counts as one page.
        return Integer.MAX_VALUE;
    }

    @Override
    protected int getFirstPage() {
        return 1;
    }

    @Override
    public void registerActions(IntentFilter filter) {
        filter.addAction("cn.ixletro.dig.action.ATTENTION");
    }

    @Override
    public void onBroadcast(String action, Bundle data) {
        // Acts only on attention_type 1. Within that type, a row is removed only when
        // attention_status is false; a true status leaves the list unchanged.
        if ("cn.ixletro.dig.action.ATTENTION".equals(action) && data != null) {
            int type = data.getInt("attention_type");
            if (1 == type) {
                String createId = data.getString("attention_id");
                boolean isAttentionInsteadOfCancel = data.getBoolean("attention_status");
                if (!isAttentionInsteadOfCancel) {// 取消关注
                    submitUser(createId);
                }
            }
        }
    }

    @Override
    protected void loadData(boolean pull2refresh) {
        if (service == null) {
            service = new ArticleCategoryLogic();
        }
        service.loadAttentionUsers(userId, dataListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_list_view;
    }

    @Override
    public boolean parseIntent() {
        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        // Closes the page without a message when the user id is missing or empty.
        if (TextUtils.isEmpty(userId)) {
            finish();
            return false;
        } else {
            return true;
        }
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
        finish();
    }

    @Override
    public void initTitle() {
        setTitleBarColor(Color.WHITE);
        TextView tvTitle = (TextView) findViewById(R.id.tv_page_title);
        tvTitle.setText(R.string.title_common_attention_users);
    }

    @Override
    protected ListStateAdapter createAdapter() {
        adapter = new AttentionUserAdapter2(this);
        return adapter;
    }
}
