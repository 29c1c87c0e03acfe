/*
 * On each refresh-time event, stores the current time as whole seconds since the epoch, cast to
 * int, as the news comment refresh time in AppSettings.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.ui.wrap_lay.RefreshTimeListener;

class NewsCommentRefreshListener implements RefreshTimeListener {

    /**
     * 外部访问
     */
    final NewsCommentListActivity activity;

    /**
     * 构造
     */
    NewsCommentRefreshListener(final NewsCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshTime() {
        int now = (int) (System.currentTimeMillis() / 1000);
        AppSettings.setNewsCommentRefreshTime(now);
    }
}
