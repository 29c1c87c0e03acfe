/*
 * Handles the three stages of one global search request against the activity's views. The failure
 * and success callbacks do nothing once the activity is finishing, so a reply that arrives while
 * the screen closes touches no views.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.GlobalSearchResult;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.util.UiHelper;

/**
 * Drives the global search screen through one request: it hides the old results while loading,
 * then shows the result rows or the empty view.
 */
class GlobalSearchListener implements DataListener {

    final GlobalSearchActivity activity;

    GlobalSearchListener(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Hides the result panel first so stale rows don't show behind the loading view; only a
        // non-empty success shows the panel again.
        activity.setPanelVisible(false);
        UiHelper.hideKeyboard(activity, activity.searchInput);
        activity.showLoadingView();
    }

    @Override
    public void onFail(DataFail msg) {
        if (!activity.isFinishing()) {
            Result.toastMsgByErrorCode(msg);
            activity.showErrorView();
        }
    }

    @Override
    public void onSuccess(DataSuccess data) {
        if (!activity.isFinishing()) {
            // Three cases end in the empty view: null data, data of another type, and a result
            // whose isEmptyExceptArticle is true. Only the remaining case fills the rows and shows
            // the panel.
            if (data.data != null && (data.data instanceof GlobalSearchResult)) {
                if (!((GlobalSearchResult) data.data).isEmptyExceptArticle()) {
                    // The empty view is hidden before the rows are filled and the panel is shown.
                    activity.showEmptyView(false);
                    activity.showSearchResult((GlobalSearchResult) data.data);
                    activity.setPanelVisible(true);
                } else {
                    activity.showEmptyView(true);
                }
            } else {
                activity.showEmptyView(true);
            }
        }
    }
}
