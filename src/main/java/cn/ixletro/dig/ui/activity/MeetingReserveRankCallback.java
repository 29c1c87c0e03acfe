/*
 * Data listener for a meeting's reservation ranking list. When showRank is set and rows arrive, a
 * list of three or more fills and shows the top-three rank view, and a shorter list hides it.
 * reserveAdapter's display flags follow this choice, and the rows then go to the list.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

import java.util.List;

class MeetingReserveRankCallback implements DataListener {
    final MeetingReserveRankActivity activity;
    final boolean showRank;

    MeetingReserveRankCallback(MeetingReserveRankActivity activity, boolean showRank) {
        this.activity = activity;
        this.showRank = showRank;
    }

    @Override
    public void onStart() {
        // An empty list is cleared and the rank view is hidden before loading starts.
        if (activity.listView.isEmpty()) {
            activity.listView.clearData();
            activity.rankAdapter.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFail(DataFail data) {
        if (!activity.isFinishing()) {
            Result.toastMsgByErrorCode(data);
            activity.listView.updateEmptyState(data.hasNext, data.noMore);
        }
    }

    @Override
    public void onSuccess(DataSuccess data) {
        if (!activity.isFinishing()) {
            List comments = (List) data.data;
            if (showRank && comments != null) {
                // For example, 5 rows shows the rank view bound to them, while 2 rows hides it and
                // passes false as the first display flag.
                boolean showTop3 = comments.size() >= 3;
                if (showTop3) {
                    activity.rankAdapter.setVisibility(View.VISIBLE);
                    activity.rankAdapter.bindReservations(comments);
                } else {
                    activity.rankAdapter.setVisibility(View.GONE);
                }
                // 更新状态
                activity.reserveAdapter.setDisplayFlags(showTop3, true);
            }
            activity.listView.setData(comments, data);
        }
    }
}
