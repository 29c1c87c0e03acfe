/*
 * Backs a followed-users list with a normal mode and a batch-selection mode. setUsers keeps the
 * full list in allUsers and shows it; enterBatchMode filters allUsers into batchUsers, which the
 * row holder and getSelectedUserIds then read; exitBatchMode shows allUsers again. Follow requests
 * go through a lazily created UserManager, and the batchMode flag is shared with the row holders
 * and click listeners, which change layout and behaviour with it.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.AttentionUser;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.api.UserManager;
import cn.ixletro.dig.logic.callback.DataListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注用户列表适配器
 */
public class AttentionUserAdapter3 extends ListStateAdapter<AttentionUser> {
    private UserManager followService;

    /**
     * Reused on each getSelectedUserIds call, so callers get the same list object, refilled each
     * time.
     */
    private ArrayList<String> selectedUserIds = new ArrayList<>();
    private ArrayList<AttentionUser> allUsers = new ArrayList<>();

    /**
     * Package visible because the row holder looks users up here when toggling their choice.
     */
    ArrayList<AttentionUser> batchUsers = new ArrayList<>();
    boolean batchMode = false;

    public AttentionUserAdapter3(Context context) {
        super(context);
    }

    @Override
    public ViewHolder<AttentionUser> createViewHolder(int type) {
        return new AttentionUserViewHolder2(this);
    }

    @Override
    public View createItemView(int type) {
        return LayoutInflater.from(context).inflate(R.layout.attention_user_item, null);
    }

    void setFollow(AttentionUser data, boolean follow) {
        ensureFollowService();

        if (follow) {
            // Both calls report only through AttentionUserCallback, which toasts the result; the
            // list itself is not changed here.
            followService.attentionUser((Activity) context, data.userId, createFollowCallback());
        } else {
            followService.confirmAttention((Activity) context, data.userId, createFollowCallback());
        }
    }

    private boolean isSelfUser(AttentionUser user) {
        if (user == null)
            return false;
        // A user counts as self only while a session is logged in and its user id equals the row's
        // userId.
        return UserSession.getInstance().isLoggedIn() && UserSession.getInstance().getUser().id.equals(user.userId);
    }

    boolean isSelf(AttentionUser user) {
        return isSelfUser(user);
    }

    public void updateFollowState(String userId, boolean follow) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // A probe built from the id only, used with indexOf, which compares it through
        // AttentionUser equality.
        AttentionUser outData = new AttentionUser(userId);

        // Ignored in batch mode, where items is the batch list. Example: follow=true on a user
        // with attentionCount 10 sets the flag and makes it 11; follow=false would make it 9.
        if (!batchMode && items != null) {
            int index = items.indexOf(outData);
            if (index != -1) {
                AttentionUser inData = items.get(index);
                inData.setBeFollowed(follow);
                inData.attentionCount += (follow ? 1 : -1);

                replaceItem(inData, true);

                updateFollowedById(userId, follow);
            }
        }
    }

    public List<String> getSelectedUserIds() {
        selectedUserIds.clear();

        int size = batchUsers.size();
        for (int i = 0; i < size; i++) {
            AttentionUser u = batchUsers.get(i);
            if (u.isBatchChoosed) {
                selectedUserIds.add(u.userId);
            }
        }

        return selectedUserIds;
    }

    /**
     * Leaves batch mode and copies the list into allUsers, the snapshot that later batch entry and
     * exit work on; a null list empties allUsers.
     */
    public void setUsers(List<AttentionUser> list) {
        batchMode = false;
        setItems(list);
        allUsers.clear();
        if (list != null) {
            allUsers.addAll(list);
        }
    }

    public List<AttentionUser> getAllUsers() {
        return allUsers;
    }

    private void updateFollowedById(String userId, boolean follow) {
        int index = allUsers.indexOf(userId);
        if (index != -1) {
            AttentionUser inData = allUsers.get(index);
            inData.setBeFollowed(follow);
            inData.attentionCount += (follow ? 1 : -1);
        }
    }

    public void enterBatchMode() {
        // With no users batch mode is not entered and the shown items stay as they are.
        if (allUsers.isEmpty()) {
            return;
        }

        batchUsers.clear();

        int size = allUsers.size();
        for (int i = 0; i < size; i++) {
            AttentionUser user = allUsers.get(i);
            // Only users not yet followed and not the logged-in user are offered, each starting
            // unchosen.
            if (!user.isBeFollowed() && !isSelf(user)) {
                user.isBatchChoosed = false;
                batchUsers.add(user);
            }
        }
        batchMode = true;
        setItems(batchUsers);
    }

    public void exitBatchMode() {
        batchMode = false;
        setItems(allUsers);
    }

    private void ensureFollowService() {
        if (followService == null) {
            followService = new UserManager();
        }
    }

    private DataListener createFollowCallback() {
        return new AttentionUserCallback(this);
    }
}
