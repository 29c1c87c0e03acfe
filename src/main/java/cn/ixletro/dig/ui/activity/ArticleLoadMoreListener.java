package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.ui.view.OnRefreshListener;

/**
 * Next page of the followed users' list. The loader returns the whole list, so reaching the end loads it again.
 */
class ArticleLoadMoreListener implements OnRefreshListener {
    final MyAttentionListActivity activity;

    ArticleLoadMoreListener(MyAttentionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeadStateChanged(int refreshType) {
        if (refreshType == 2) {
            activity.dispatchTabLoad(2);
        }
    }
}
