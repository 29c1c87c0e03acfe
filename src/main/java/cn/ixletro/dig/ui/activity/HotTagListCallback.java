package cn.ixletro.dig.ui.activity;

import java.util.List;

import cn.ixletro.dig.data.model.JoyTag;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

/**
 * Loads the hot tag list into the activity.
 */
class HotTagListCallback implements DataListener {

    final HotTagActivity activity;

    HotTagListCallback(HotTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        this.activity.showLoadingView();
    }

    @Override
    public void onFail(DataFail msg) {
        if (!activity.isFinishing()) {
            Result.toastMsgByErrorCode(msg);
            this.activity.showErrorView();
        }
    }

    @Override
    public void onSuccess(DataSuccess success) {
        if (!activity.isFinishing()) {
            // The empty view is hidden whatever the list holds.
            this.activity.showEmptyView(false);
            // The cast is unchecked: a wrong element type fails only when an element is used, and
            // null goes to renderTagRows as it is.
            List<JoyTag> tagList = (List<JoyTag>) success.data;
            this.activity.renderTagRows(tagList);
        }
    }
}
