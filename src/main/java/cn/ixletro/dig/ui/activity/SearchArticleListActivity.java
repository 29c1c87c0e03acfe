/*
 * Lists article search results for a keyword passed in the intent, using the paging list machinery
 * of BaseListActivity. parseIntent rejects a missing or empty keyword by showing a message and
 * finishing. Otherwise each page request goes to ArticleCategoryLogic.searchArticles with the
 * keyword, the page index from getPageIndex and the base class's dataListener, and ArticleAdapter2
 * renders the rows.
 */
package cn.ixletro.dig.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.api.ArticleCategoryLogic;
import cn.ixletro.dig.ui.adapter.ArticleAdapter2;
import cn.ixletro.dig.ui.adapter.ListStateAdapter;
import cn.ixletro.dig.util.UiHelper;

public class SearchArticleListActivity extends BaseListActivity {
    private ArticleCategoryLogic articleLogic;
    private String keyword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_list_base;
    }

    @Override
    public boolean parseIntent() {
        keyword = getIntent().getStringExtra("keyword");
        // TextUtils.isEmpty is true for both a null and a zero-length keyword, so either case
        // closes the screen.
        if (TextUtils.isEmpty(keyword)) {
            UiHelper.showMessageRes(R.string.lost_params);
            finish();
            return false;
        }
        return true;
    }

    @Override
    public void hideTitleProgress() {
        findViewById(R.id.title_right_button).setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        // A refresh and an account change both call loadData with isRefresh set to true.
        loadData(true);
    }

    @Override
    public void onAccountChanged() {
        loadData(true);
    }

    @Override
    protected void initTitle() {
        setTitleBarColor(-1);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(R.string.search_arctile);
    }

    @Override
    protected ListStateAdapter createAdapter() {
        return new ArticleAdapter2(this);
    }

    @Override
    protected void loadData(boolean isRefresh) {
        // Created lazily on the first load and then reused by every later page, refresh and
        // account change.
        if (articleLogic == null) {
            articleLogic = new ArticleCategoryLogic();
        }
        articleLogic.searchArticles(keyword, getPageIndex(isRefresh), dataListener);
    }
}
