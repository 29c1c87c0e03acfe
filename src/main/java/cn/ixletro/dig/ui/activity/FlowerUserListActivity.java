/*
 * Lists users who gave flowers in a theme, in one of two modes chosen by the "is_top_50" extra,
 * which defaults to true. In top-50 mode the page size is 50, paging starts at 1, and
 * loadTopFlowers is called. Otherwise the page size is 10, paging starts at 0, and
 * loadFlowerRanking is called with a page number. The title also depends on the mode.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.api.ThemeService;
import cn.ixletro.dig.ui.adapter.FlowerUserAdapter;
import cn.ixletro.dig.ui.adapter.ListStateAdapter;
import cn.ixletro.dig.util.UiHelper;

public class FlowerUserListActivity extends BaseListActivity {
    private String themeId;
    private ThemeService service;
    /**
     * Set from the intent in parseIntent. getPageSize, getFirstPage, loadData and initTitle all
     * read it.
     */
    private boolean isTop50 = true;

    @Override
    protected int getPageSize() { // replace the default size
        return isTop50 ? 50 : 10;
    }

    @Override
    protected int getFirstPage() { // replace the default page
        return isTop50 ? 1 : 0;
    }

    @Override
    protected void loadData(boolean pull2refresh) {
        if (service == null) {
            service = new ThemeService();
        }
        if (isTop50) {
            service.loadTopFlowers(themeId, dataListener);
        } else {
            // The ranking request sends page 2 on a pull-to-refresh and page 1 otherwise, rather
            // than using getPageIndex.
            final int page = pull2refresh ? 2 : 1;
            service.loadFlowerRanking(page, themeId, dataListener);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_list_view;
    }

    @Override
    public boolean parseIntent() {
        Intent intent = getIntent();
        themeId = intent.getStringExtra("theme_id");
        isTop50 = intent.getBooleanExtra("is_top_50", true);
        // A missing or empty theme id shows an error message, closes the page and returns false.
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
    public void initTitle() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_page_title);
        tvTitle.setText(isTop50 ? R.string.title_activity_top_50 : R.string.title_activity_follers_notice);
    }

    @Override
    protected ListStateAdapter createAdapter() {
        return new FlowerUserAdapter(this);
    }
}
