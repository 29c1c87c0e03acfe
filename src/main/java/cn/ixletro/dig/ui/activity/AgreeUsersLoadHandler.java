/*
 * Turns a loaded list of users who agreed into avatar entries on the detail screen. Start and
 * failure do nothing, so a failed load leaves any earlier avatars in place.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.UserAgree;
import cn.ixletro.dig.data.model.UserOper;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the avatars of the users who agreed; the loader hands UserOper rows, kept as UserAgree.
 */
class AgreeUsersLoadHandler implements DataListener {
    final DetailActivity activity;

    AgreeUsersLoadHandler(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFail(DataFail fail) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(DataSuccess success) {
        if (!activity.isFinishing() && success.data != null) {
            List<UserAgree> agrees = new ArrayList<UserAgree>();
            // The unchecked cast relies on the loader delivering UserOper rows, and each row is
            // copied into a new UserAgree that keeps only its user id and head picture.
            for (UserOper user : (List<UserOper>) success.data) {
                agrees.add(new UserAgree(user.userId, user.headPic));
            }
            // The list is stored on the activity before it is shown, so the field and the shown
            // avatars hold the same list.
            activity.userAgrees = agrees;
            activity.showUserAgrees(agrees);
        }
    }
}
