package cn.ixletro.dig.ui.activity;

import java.util.List;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

/**
 * Shows the followed themes in the edit grid, or the failure page when they fail to load. Results
 * that arrive after the activity starts finishing are ignored.
 */
class AttentionEditLoadCallback implements DataListener {
    final AttentionEditActivity activity;

    AttentionEditLoadCallback(AttentionEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFail(DataFail fail) {
        if (!activity.isFinishing()) {
            Result.toastMsgByErrorCode(fail);
            activity.showErrorView();
        }
    }

    @Override
    public void onSuccess(DataSuccess success) {
        if (!activity.isFinishing()) {
            activity.hideLoading();
            activity.themeList = (List<SocialTheme>) success.data;
            activity.themeEditLay.setThemeData(activity.themeList);
        }
    }
}
