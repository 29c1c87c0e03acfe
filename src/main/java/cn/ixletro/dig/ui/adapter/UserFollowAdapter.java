/*
 * Adapter for a following or fans list of SocialUser rows. The isFans flag picks which id on each
 * entry names the other user: userId for fans, attentionUserId for followings. That id drives
 * profile navigation, follow requests and updateFollowState. Follow and unfollow go through a
 * lazily created UserManager and only toast the result; rows change when updateFollowState is
 * called with the new state. On the current user's own following list, an unfollow removes the row
 * instead of redrawing it.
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
import cn.ixletro.dig.logic.api.UserManager;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;

/**
 * 关注用户列表适配器
 */
public class UserFollowAdapter extends ListStateAdapter<SocialUser> {
    private UserManager followLogic;
    private boolean isFans = false;

    /**
     * Passed to removeItem when a row is dropped.
     */
    private ListViewFriendly listView;
    /**
     * Owner of the list, compared with the logged-in user to detect one's own following list.
     */
    private String currentUserId;
    /**
     * Read by UserFollowHolder to show or hide the follow button on every row.
     */
    boolean showFollow;

    public UserFollowAdapter(Context context, ListViewFriendly listView, boolean isFans,
                             String currentUserId, boolean showFollow) {
        super(context);
        this.listView = listView;
        this.isFans = isFans;
        this.currentUserId = currentUserId;
        this.showFollow = showFollow;
    }

    /** 获取目标用户id */
    String getTargetUserId(SocialUser user) {
        // A null user gives a null id, which matches no one in isFollowedByCurrentUser or
        // updateFollowState.
        if (user == null) {
            return null;
        }

        return isFans ? user.userId : user.attentionUserId;
    }

    private void ensureFollowLogic() {
        if (followLogic == null) {
            followLogic = new UserManager();
        }
    }

    /**
     * A true toFollow calls attentionUser and a false one calls confirmAttention. The listener
     * only toasts, so no row changes here.
     */
    void requestFollow(SocialUser user, boolean toFollow) {
        if (user != null) {
            ensureFollowLogic();
            if (toFollow) {
                followLogic.attentionUser((Activity) context,
                        getTargetUserId(user), createFollowCallback());
            } else {
                followLogic.confirmAttention((Activity) context,
                        getTargetUserId(user), createFollowCallback());
            }
        }
    }

    /** 是否为当前用户自己 */
    final boolean isCurrentUserSelf() {
        // True only on a following list (not fans) whose owner id equals the logged-in user's id.
        // A logged-out session always gives false.
        return !isFans && UserSession.getInstance().isLoggedIn()
                && UserSession.getInstance().getUser().id.equals(currentUserId);
    }

    /** 是否为当前登录用户本人 */
    boolean isFollowedByCurrentUser(SocialUser user) {
        // True when the row's target is the logged-in user; the holder then hides the follow
        // button on that row.
        return UserSession.getInstance().isLoggedIn()
                && UserSession.getInstance().getUser().id.equals(getTargetUserId(user));
    }

    private DataListener createFollowCallback() {
        return new FollowActionCallback(this);
    }

    /** 创建列表项视图 */
    @Override
    public View createItemView(int type) {
        return LayoutInflater.from(context).inflate(R.layout.item_followed_user, null);
    }

    public void updateFollowState(String userId, boolean followed) {
        // An empty id or a null list is ignored.
        if (TextUtils.isEmpty(userId) || items == null) {
            return;
        }

        // Linear scan that stops at the first item whose target id matches; later items with the
        // same id are not updated.
        int size = items.size();
        SocialUser target = null;
        for (int i = 0; i < size; i++) {
            SocialUser item = items.get(i);
            if (userId.equals(getTargetUserId(item))) {
                target = item;
                break;
            }
        }

        if (target != null) {
            // On one's own following list, an unfollow drops the row with removeItem. Every other
            // case sets the flag, moves attentionCount by one and redraws the row; for example, a
            // count of 10 becomes 11 on follow and 9 on unfollow.
            if (isCurrentUserSelf() && !followed) {
                target.setBeFollowed(false);
                removeItem(target, listView);
            } else {
                target.setBeFollowed(followed);
                target.attentionCount += followed ? 1 : -1;
                replaceItem(target, true);
            }
        }
    }

    @Override
    public ViewHolder<SocialUser> createViewHolder(int type) {
        return new UserFollowHolder(this);
    }
}
