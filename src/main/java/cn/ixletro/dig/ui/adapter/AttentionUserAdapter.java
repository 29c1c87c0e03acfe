/*
 * Supplies ranked user rows built from attention_user_item and AttentionUserViewHolder.
 * updateFollowState finds a loaded user by id, sets its follow flag and passes it to replaceItem;
 * an empty id or no items returns at once, and an unmatched id changes nothing.
 */
package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.AttentionUser;

public class AttentionUserAdapter extends ListStateAdapter<AttentionUser> {

    public AttentionUserAdapter(Context context) {
        super(context);
    }

    @Override
    public View createItemView(int position) {
        return LayoutInflater.from(context).inflate(R.layout.attention_user_item, null);
    }

    public void updateFollowState(String userId, boolean beFollowed) {
        if (TextUtils.isEmpty(userId) || items == null) {
            return;
        }

        // indexOf relies on AttentionUser.equals matching this id-only probe.
        int index = items.indexOf(new AttentionUser(userId));
        if (index != -1) {
            AttentionUser item = items.get(index);
            item.setBeFollowed(beFollowed);
            replaceItem(item, true);
        }
    }

    @Override
    public ViewHolder<AttentionUser> createViewHolder(int position) {
        return new AttentionUserViewHolder(this);
    }
}
