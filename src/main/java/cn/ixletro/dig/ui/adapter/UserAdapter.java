package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import cn.ixletro.dig.data.model.AttentionUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Followed users of a user. It keeps every loaded user, so filter works on the whole list.
 */
public class UserAdapter extends AttentionUserAdapter2 {
    private final List<AttentionUser> allUsers = new ArrayList<AttentionUser>();

    public UserAdapter(Context context) {
        super(context);
    }

    @Override
    public void setItems(List<AttentionUser> data) {
        if (data != null) {
            allUsers.clear();
            allUsers.addAll(data);
        }
        super.setItems(data);
    }

    /**
     * Shows the users whose nickname contains word; an empty word shows them all.
     */
    public void filter(String word) {
        List<AttentionUser> shown = new ArrayList<AttentionUser>();
        for (AttentionUser user : allUsers) {
            if (TextUtils.isEmpty(word) || (user.nickName != null && user.nickName.contains(word))) {
                shown.add(user);
            }
        }
        super.setItems(shown);
    }
}
