/*
 * Loads the profile user for the personal page. At start, an empty list is cleared and the header
 * is made INVISIBLE, which keeps its space. A User payload is stored on the activity and bound
 * with the refresh flag, while failures and other payloads leave an empty list marked as having no
 * more.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.data.model.User;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class PersonalUserCallback implements DataListener {

    /**
     * 外部访问
     */
    final PersonalActivity activity;

    /**
     * 是否刷新信息
     */
    final boolean refresh;

    /**
     * 构造
     */
    PersonalUserCallback(PersonalActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onStart() {
        if (activity.listView.isEmpty()) {
            activity.listView.clearData();
            activity.headerView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onFail(DataFail fail) {
        if (!activity.isFinishing()) {
            Result.toastMsgByErrorCode(fail);

            // 空状态
            activity.listView.updateEmptyState(false, true);
        }
    }

    @Override
    public void onSuccess(DataSuccess success) {
        if (!activity.isFinishing()) {
            // Any payload other than a User, null included, gets the same empty state as a failure
            // but without the toast.
            if (success.data == null || !(success.data instanceof User)) {
                // 空状态
                activity.listView.updateEmptyState(false, true);
            } else {
                activity.user = (User) success.data;
                activity.bindUser(refresh);
            }
        }
    }
}
