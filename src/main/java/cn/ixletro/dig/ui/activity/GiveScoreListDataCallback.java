/*
 * Feeds a page of score-list results into GiveScoreListActivity. When built with showList, it also
 * decides whether the top-rank header is shown and passes that choice to the adapter. onStart
 * clears the list and hides the header only when the list is empty.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import java.util.List;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class GiveScoreListDataCallback implements DataListener {
    final GiveScoreListActivity activity;
    /**
     * When false, the rank header and the adapter flags keep their state, and only the list data
     * is updated.
     */
    final boolean showList;

    GiveScoreListDataCallback(GiveScoreListActivity activity, boolean showList) {
        this.activity = activity;
        this.showList = showList;
    }

    @Override
    public void onStart() {
        if (activity.listView.isEmpty()) {
            activity.listView.clearData();
            activity.topRankLay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFail(DataFail table) {
        if (!activity.isFinishing()) {
            Result.toastMsgByErrorCode(table);
            activity.listView.updateEmptyState(table.hasNext, table.noMore);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(DataSuccess table) {
        if (!activity.isFinishing()) {
            final List data = (List) table.data;

            if (showList && data != null) {
                // the top three are shown in a separate rank header
                final boolean hasRank = (!activity.isForPrize && data.size() >= 3);
                if (hasRank) {
                    activity.topRankLay.setVisibility(View.VISIBLE);
                    activity.topRankLay.setData(data, activity.meetingId);
                } else {
                    activity.topRankLay.setVisibility(View.GONE);
                }
                activity.adapter.updateFlags(hasRank, activity.isForPrize);
            }

            // This call also runs when data is null, so setData is called with null as well.
            activity.listView.setData(data, table);
        }
    }
}
