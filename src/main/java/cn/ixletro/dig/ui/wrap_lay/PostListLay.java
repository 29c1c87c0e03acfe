/*
 * Pull-to-refresh post list for one theme. ListRefreshListener and RetryClickListener2 call
 * loadData, which asks SocialLogic for posts under themeId and lets PostListLoadCallback fill
 * trendsAdapter. themeId stays null until setThemeId is called, and each load sends whatever value
 * it holds at that moment.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;

import cn.ixletro.dig.logic.api.SocialLogic;
import cn.ixletro.dig.ui.adapter.TrendsAdapter;
import cn.ixletro.dig.R;

/**
 * 帖子列表
 */
public class PostListLay extends ListViewFriendly {
    Context context;

    private SocialLogic loader;

    RefreshAdjuster refreshAdjuster;

    /**
     * 帖子列表适配器
     */
    TrendsAdapter trendsAdapter;

    private String themeId;

    public PostListLay(Context ctx) {
        super(ctx);
        init(ctx);
    }

    private void init(Context ctx) {
        context = ctx;
        setRefreshListener(new ListRefreshListener(this), 0);
        getListViewInner().setTipsNoMore(R.string.list_tips_no_more);
        setErrorViewClickListner(new RetryClickListener2(this));
        /** 帖子列表适配器 */
        trendsAdapter = new TrendsAdapter(context, true);
        trendsAdapter.updateEmptyView(true);
        trendsAdapter.setFootVisible(false);
        setAdapter(trendsAdapter);
    }

    private void ensureLoader() {
        if (loader == null) {
            loader = new SocialLogic();
        }
    }

    /**
     * Scrolls so that list position 1 sits offset pixels from the top. With offset 0, it skips the
     * jump when position 1 or a later row is already the first visible one, for example after the
     * user has scrolled down.
     */
    public void scrollToTopWithOffset(int offset) {
        if (offset == 0 && getListViewInner().getFirstVisiblePosition() >= 1) {
            return;
        }
        getListViewInner().setSelectionFromTop(1, offset);
    }

    public void loadData(boolean isRefresh) {
        ensureLoader();
        // A refresh sends operation type 2 and paging sends 1.
        int opType = isRefresh ? 2 : 1;
        loader.loadDynamicSocial(themeId, opType, new PostListLoadCallback(this, isRefresh));
    }

    public void setOnRefreshAdjustListener(RefreshAdjuster refreshAdjuster) {
        this.refreshAdjuster = refreshAdjuster;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }
}
