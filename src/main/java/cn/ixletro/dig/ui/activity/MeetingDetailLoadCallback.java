/*
 * Data listener for loading a meeting's detail. The loading view is shown, and a failure shows the
 * error view, only while no detail is held yet, so a failed reload leaves the last detail in
 * place.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.MeetingDetail;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class MeetingDetailLoadCallback implements DataListener {
    final MeetingDetailActivity activity;
    final boolean reload;
    final boolean fromCache;

    MeetingDetailLoadCallback(MeetingDetailActivity activity, boolean reload, boolean fromCache) {
        this.activity = activity;
        this.reload = reload;
        this.fromCache = fromCache;
    }

    @Override
    public void onStart() {
        if (activity.meetingDetail == null) {
            activity.showLoadingView();
        }
    }

    @Override
    public void onFail(DataFail data) {
        if (!activity.isFinishing() && activity.meetingDetail == null) {
            Result.toastMsgByErrorCode(data);
            activity.showErrorView();
        }
    }

    @Override
    public void onSuccess(DataSuccess data) {
        if (!activity.isFinishing()) {
            if (data.data != null) {
                activity.meetingDetail = (MeetingDetail) data.data;
                // The new detail is always stored, but it is drawn only on a first load or once
                // the meeting has ended. For example, reload true with a running meeting updates
                // meetingDetail but leaves the view as it is.
                if (!reload || activity.meetingDetail.isHasEnded()) {
                    activity.hideLoading();
                    activity.updateHeader();
                    activity.updateCommentState();
                    // With fromCache false and rows already shown, the existing comments are kept.
                    if (fromCache || activity.listView.isEmpty()) {
                        activity.loadComments(true, false);
                    }
                }
            } else if (activity.meetingDetail == null) {
                activity.showErrorView();
            }
        }
    }
}
