/*
 * Adapter for managing the users of one event. Each SocialUserHolder2 row offers a follow toggle
 * and, for authorized users, silencing. The manage button opens either a confirm dialog to lift a
 * silence or a duration chooser to impose one; both requests go through ThemeService with eventId.
 * ManageCallback then runs UnsilenceCallback or SilenceSuccessCallback, which flips the user's
 * silenced flag and redraws the row. Follow toggles go through UserManager and only toast;
 * updateFollowState applies a new follow state to a row.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialUser;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.api.ThemeService;
import cn.ixletro.dig.logic.api.UserManager;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.ui.wrap_lay.ActionCallback2;
import cn.ixletro.dig.util.UiHelper;

import java.util.Arrays;
import java.util.List;

/**
 * 用户管理列表适配器
 */
public class UserManageAdapter extends ListStateAdapter<SocialUser> {
    /** 禁言管理 */
    ThemeService manageLogic;
    /**
     * Null until ensureLogic creates it.
     */
    private UserManager followLogic;

    /** 事件id */
    String eventId;
    public UserManageAdapter(Context context, String eventId) {
        super(context);
        this.eventId = eventId;
    }

    /**
     * Wraps a completion step so that it runs only after a successful request while the Activity
     * is still alive.
     */
    DataListener createManageCallback(ActionCallback2 callback) {
        return new ManageCallback(this, callback);
    }

    /**
     * Both services start null and are created on first use. This must run before manageLogic or
     * followLogic is used.
     */
    final void ensureLogic() {
        if (manageLogic == null) {
            manageLogic = new ThemeService();
        }

        if (followLogic == null) {
            followLogic = new UserManager();
        }
    }

    /** 显示禁言管理对话框 */
    void showManageDialog(SocialUser user) {
        if (user != null) {
            // The dialog depends on the current flag: silenced users get a confirm to unsilence,
            // and all others get the duration choice.
            if (user.isBeSilenced()) {
                UiHelper.showConfirm(context, context.getString(R.string.confirm_unsilence),
                        new SilenceCallback(this, user));
            } else {
                // Options shown in the chooser. SilenceDurationCallback receives the chosen index,
                // not the value at that index.
                List<Integer> silenceDays = Arrays.asList(1, 3, 6, 10, 20);
                UiHelper.showChooseMute(context, silenceDays, new SilenceDurationCallback(this, user));
            }
        }
    }

    /**
     * A true toFollow calls attentionUser and a false one calls confirmAttention, always for the
     * user's userId. The listener only toasts, so the row is not changed here.
     */
    void requestFollowChange(SocialUser user, boolean toFollow) {
        if (user != null) {
            ensureLogic();
            if (toFollow) {
                followLogic.attentionUser((Activity) context,
                        getTargetUserId(user), createFollowCallback());
            } else {
                followLogic.confirmAttention((Activity) context,
                        getTargetUserId(user), createFollowCallback());
            }
        }
    }

    private DataListener createFollowCallback() {
        return new FollowToggleCallback(this);
    }

    /** 获取目标用户id */
    String getTargetUserId(SocialUser user) {
        if (user == null) {
            return null;
        }

        // There is no fans or following switch here, so the target is always userId.
        return user.userId;
    }

    /**
     * True for the logged-in user's own row, where the holder hides both the manage and the follow
     * button. A logged-out session gives false.
     */
    boolean isSelfUser(SocialUser user) {
        return UserSession.getInstance().isLoggedIn()
                && UserSession.getInstance().getUser().id.equals(getTargetUserId(user));
    }

    /** 创建用户管理项视图 */
    @Override
    public View createItemView(int type) {
        return LayoutInflater.from(context).inflate(R.layout.item_manage_user, null);
    }

    public void updateFollowState(String userId, boolean followed) {
        // An empty id or a null list is ignored.
        if (TextUtils.isEmpty(userId) || items == null) {
            return;
        }

        // Linear scan that stops at the first item whose userId matches.
        int size = items.size();
        SocialUser target = null;
        for (int i = 0; i < size; i++) {
            SocialUser item = items.get(i);
            if (userId.equals(getTargetUserId(item))) {
                target = item;
                break;
            }
        }

        // Never removes a row. The flag is set, attentionCount moves by one and the row is
        // redrawn; for example, 4 becomes 5 on follow and 3 on unfollow.
        if (target != null) {
            target.setBeFollowed(followed);
            target.attentionCount += followed ? 1 : -1;
            replaceItem(target, true);
        }
    }

    @Override
    public ViewHolder<SocialUser> createViewHolder(int type) {
        return new SocialUserHolder2(this);
    }
}
