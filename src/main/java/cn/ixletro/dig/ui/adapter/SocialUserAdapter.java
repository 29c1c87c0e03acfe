/*
 * List adapter for SocialUser rows whose holders call back into followUser. followUser creates a
 * UserManager on first use and sends either an attentionUser or a confirmAttention request, each
 * with a new SocialUserCallback. updateFollow applies a follow change to the matching item's flag
 * and count, then redraws. The context must be an Activity, because both the requests and the
 * callback cast it.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialUser;
import cn.ixletro.dig.logic.api.UserManager;
import cn.ixletro.dig.logic.callback.DataListener;

public class SocialUserAdapter extends ListStateAdapter<SocialUser> {
    private UserManager followService;

    public SocialUserAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder<SocialUser> createViewHolder(int viewType) {
        return new SocialUserHolder(this);
    }

    @Override
    public View createItemView(int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.list_item_social_user, null);
    }

    private void ensureService() {
        // Created on the first follow request and reused after that.
        if (followService == null) followService = new UserManager();
    }

    void followUser(SocialUser data, boolean followed) {
        if (data == null) return;

        ensureService();
        // true sends attentionUser and false sends confirmAttention. The local item is not changed
        // here; it changes only through updateFollow.
        if (followed) {
            followService.attentionUser((Activity) context, data.userId, createFollowCallback());
        } else {
            followService.confirmAttention((Activity) context, data.userId, createFollowCallback());
        }
    }

    private DataListener createFollowCallback() {
        return new SocialUserCallback(this);
    }

    public void updateFollow(String userId, boolean follow) {
        if (TextUtils.isEmpty(userId) || items == null) return;

        SocialUser flag = null;

        final int count = items.size();
        // Linear scan by userId that stops at the first match. With follow true a count of 10
        // becomes 11; with false it becomes 9.
        for (int idx = 0; idx < count; idx++) {
            final SocialUser data = items.get(idx);
            if (userId.equals(data.userId)) {
                flag = data;
                break;
            }
        }

        if (flag != null) {
            flag.setBeFollowed(follow);
            flag.attentionCount += follow ? 1 : -1;
            replaceItem(flag, true);
        }
    }
}
