/*
 * Shows a paged comment list using the BaseListActivity machinery. loadData fetches the page that
 * getPageIndex picks for a refresh or a next-page request and hands the results to the inherited
 * dataListener. NewsCommentAdapter renders the rows, and initTitle attaches a
 * NewsCommentRefreshListener and sets the title. A change of account closes the screen.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.api.MessageManager;
import cn.ixletro.dig.ui.adapter.ListStateAdapter;
import cn.ixletro.dig.ui.adapter.NewsCommentAdapter;

/**
 * 评论列表.
 */
public class NewsCommentListActivity extends BaseListActivity {

    private MessageManager commentLoader;

    @Override
    protected void loadData(boolean isRefresh) {
        // Created on the first load and reused for every later page.
        if (commentLoader == null) {
            commentLoader = new MessageManager();
        }
        commentLoader.loadComments(this, getPageIndex(isRefresh), dataListener);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    public void hideTitleProgress() {
        findViewById(R.id.loading).setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onAccountChanged() {
        finish();
    }

    @Override
    protected void initTitle() {
        listView.setRefreshTimeListener(new NewsCommentRefreshListener(this));
        ((TextView) findViewById(R.id.title_txt)).setText(R.string.comment);
    }

    @Override
    protected ListStateAdapter createAdapter() {
        return new NewsCommentAdapter(this);
    }

}
