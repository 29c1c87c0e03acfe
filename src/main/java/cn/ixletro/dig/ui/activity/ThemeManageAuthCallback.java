/*
 * Loads a theme's authorized users for the management page and shows loading when the request
 * starts. On success it takes the first user with auth type 2 as the owner, removes that user from
 * the list, and passes the owner and the remaining users to the activity's section display. A
 * missing owner, null data or a failure shows the page's error state, and a failure also toasts
 * the error.
 */
package cn.ixletro.dig.ui.activity;

import java.util.List;

import cn.ixletro.dig.data.model.AuthUser;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class ThemeManageAuthCallback implements DataListener {
    final ThemeManageActivity activity;

    ThemeManageAuthCallback(ThemeManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.themePage.showLoading();
    }

    @Override
    public void onFail(DataFail fail) {
        if (!activity.isFinishing()) {
            Result.toastMsgByErrorCode(fail);
            activity.themePage.showError();
        }
    }

    @Override
    public void onSuccess(DataSuccess success) {
        if (!activity.isFinishing()) {
            if (success.data != null) {
                // The cast is unchecked, and the list is changed in place, so the activity
                // receives the same list object without the owner.
                List<AuthUser> users = (List<AuthUser>) success.data;

                int size = users.size();
                AuthUser owner = null;
                AuthUser user;
                for (int i = 0; i < size; i++) {
                    user = users.get(i);
                    if (user != null && user.authType == 2) {
                        owner = user;
                        break;
                    }
                }

                if (owner != null) {
                    activity.themePage.setState(false);
                    users.remove(owner);
                    activity.showSections(owner, users);
                } else {
                    activity.themePage.showError();
                }
            } else {
                activity.themePage.showError();
            }
        }
    }
}
