package cn.ixletro.dig.ui.activity;

import android.view.View;

import java.util.List;

import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.util.UiHelper;
import cn.ixletro.dig.R;

/**
 * Opens the screen for adding a small manager only while the captured list is below the activity's
 * member limit. At or above the limit, a message showing the limit appears instead.
 */
class ThemeManageOpenMembersListener implements View.OnClickListener {

    final ThemeManageActivity activity;
    final List<?> list;

    ThemeManageOpenMembersListener(ThemeManageActivity activity, List<?> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        // A null list counts as empty. With maxMembers 3, for example, sizes 0 to 2 open the
        // screen and size 3 shows the message.
        if (list == null || list.size() < activity.maxMembers) {
            ActivityRouter.getInstance().openAddSmallManager(activity, activity.themeId);
        } else {
            UiHelper.showMessage(activity.getString(R.string.theme_manager_max_reached, activity.maxMembers));
        }
    }
}
