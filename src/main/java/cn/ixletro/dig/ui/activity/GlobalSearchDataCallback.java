/*
 * Loads the search word list for GlobalSearchActivity. onStart always shows the loading view, and
 * a success hides it and hands the list of SearchWord to showHistory.
 */
package cn.ixletro.dig.ui.activity;

import java.util.List;

import cn.ixletro.dig.data.model.SearchWord;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class GlobalSearchDataCallback implements DataListener {
    final GlobalSearchActivity activity;

    GlobalSearchDataCallback(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoadingView();
    }

    @Override
    public void onFail(DataFail table) {
        // Both result paths do nothing once the activity is finishing.
        if (!activity.isFinishing()) {
            // On failure the loader is hidden and the panels show whatever word rows are left.
            activity.hideLoading();
            activity.setPanelVisible(true);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(DataSuccess table) {
        if (!activity.isFinishing()) {
            activity.hideLoading();
            // The payload is cast without a check, and a null data value is passed to showHistory
            // unchanged.
            final List<SearchWord> words = (List<SearchWord>) table.data;
            activity.showHistory(words);
        }
    }
}
