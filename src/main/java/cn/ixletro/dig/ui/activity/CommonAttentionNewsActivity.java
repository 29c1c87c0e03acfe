/*
 * Shows the list of article categories a user follows, and removes a row when a broadcast reports
 * that one of them was unfollowed. parseIntent requires a non-empty "userId" extra and closes the
 * page without it. loadData creates an ArticleCategoryLogic on first use and requests the whole
 * list in one call, with results going to the inherited dataListener. createAdapter keeps the
 * adapter in a field so the broadcast handler can remove rows from it later.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.ArticleCategory;
import cn.ixletro.dig.logic.api.ArticleCategoryLogic;
import cn.ixletro.dig.ui.adapter.ArticleCategoryAdapter2;
import cn.ixletro.dig.ui.adapter.ListStateAdapter;

public class CommonAttentionNewsActivity extends BaseListActivity {
    private ArticleCategoryAdapter2 adapter;
    private ArticleCategoryLogic service;
    private String userId;

    /**
     * Builds an ArticleCategory from the broadcast values so the adapter can find the matching row
     * and remove it from listView. It does nothing if createAdapter has not run yet.
     */
    private void submitCategory(String categoryId, String categoryName) {
        if (adapter != null) {
            adapter.removeItem(new ArticleCategory(categoryId, categoryName), listView);
        }
    }

    @Override
    protected int getPageSize() {
        // loadData sends no page number and fetches everything at once, so the page size is set to
        // the largest int.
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
        // Only attention broadcasts that carry extras are handled. A row is removed only when
        // attention_type is 3 and attention_status is false; every other combination is ignored.
        // Missing keys read as 0 and false, so a bundle without attention_type is skipped.
        if ("cn.ixletro.dig.action.ATTENTION".equals(action) && data != null) {
            int type = data.getInt("attention_type");
            boolean isAttentionInsteadOfCancel = data.getBoolean("attention_status");
            if (3 == type && !isAttentionInsteadOfCancel) { // 取消关注
                String id = data.getString("attention_id");
                String categoryType = data.getString("attention_category_type");
                submitCategory(id, categoryType);
            }
        }
    }

    @Override
    protected void loadData(boolean pull2refresh) {
        if (service == null) {
            service = new ArticleCategoryLogic();
        }
        service.loadAttentionCategories(userId, dataListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_list_view;
    }

    @Override
    public boolean parseIntent() {
        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        // A missing or empty user id closes the page with no message and returns false, so nothing
        // is loaded.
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
        setTitleBarColor(getResources().getColor(R.color.theme_default_btn_bg_normal));
        TextView tvTitle = (TextView) findViewById(R.id.tv_page_title);
        tvTitle.setText(R.string.title_common_attention_news);
    }

    @Override
    protected ListStateAdapter createAdapter() {
        adapter = new ArticleCategoryAdapter2(this);
        return adapter;
    }
}
