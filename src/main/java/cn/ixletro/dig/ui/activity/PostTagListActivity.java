/*
 * Shows a paged list of tags to pick a topic for a new post. loadData lazily creates
 * ArticleCategoryLogic and requests the page from getPageIndex(clear) into the base class's
 * dataListener, and JoyTagAdapter renders the results. The refresh and account-change callbacks do
 * nothing.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.api.ArticleCategoryLogic;
import cn.ixletro.dig.ui.adapter.JoyTagAdapter;
import cn.ixletro.dig.ui.adapter.ListStateAdapter;

/**
 * 发表页面的 话题列表页面
 */
public class PostTagListActivity extends BaseListActivity {

    private ArticleCategoryLogic tagLogic;

    @Override
    protected void loadData(boolean clear) {
        if (tagLogic == null) {
            tagLogic = new ArticleCategoryLogic();
        }
        tagLogic.loadTags(getPageIndex(clear), dataListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.list;
    }

    @Override
    public void hideTitleProgress() {
        findViewById(R.id.cate_btn).setVisibility(View.GONE);
    }

    @Override
    protected void initTitle() {
        ((TextView) findViewById(R.id.title)).setText(R.string.select_post_joy_tag);
    }

    @Override
    protected ListStateAdapter createAdapter() {
        return new JoyTagAdapter(this);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onAccountChanged() {
    }

}
