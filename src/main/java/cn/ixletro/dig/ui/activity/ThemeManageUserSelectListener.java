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
        // The selected user's right is cancelled, and the section list goes along so it can be
        // updated afterwards.
        activity.changeAuth(user, list);
    }
}
