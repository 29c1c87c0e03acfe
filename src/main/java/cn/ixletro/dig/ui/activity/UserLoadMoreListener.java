package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.ui.view.OnRefreshListener;

/**
 * Next page of the followed categories' list. The loader returns the whole list, so reaching the end loads it again.
 */
class UserLoadMoreListener implements OnRefreshListener {
    final MyAttentionListActivity activity;

    UserLoadMoreListener(MyAttentionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeadStateChanged(int refreshType) {
        if (refreshType == 2) {
            activity.dispatchTabLoad(0);
        }
    }
}
