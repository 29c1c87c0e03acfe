package cn.ixletro.dig.ui.activity;

import java.util.List;

import cn.ixletro.dig.data.model.AuthUser;
import cn.ixletro.dig.ui.adapter.AuthUserSelectListener;

class ThemeManageUserSelectListener implements AuthUserSelectListener {
    final ThemeManageActivity activity;
    final List<AuthUser> list;

    ThemeManageUserSelectListener(ThemeManageActivity activity, List<AuthUser> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onUserSelected(AuthUser user) {
        // The selected user is passed on together with the section list, so the options can act on
        // that list.
        activity.showUserOptions(user, list);
    }
}
