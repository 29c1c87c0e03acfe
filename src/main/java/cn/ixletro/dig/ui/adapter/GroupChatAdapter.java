/*
 * List adapter for group chat entries: every row is inflated from item_chat_list and gets a new
 * GroupChatHolder, which reads this adapter's context and resources.
 */
package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.GroupChatModel;

public class GroupChatAdapter extends ListStateAdapter<GroupChatModel> {

    public GroupChatAdapter(Context context) {
        super(context);
    }

    @Override
    public View createItemView(int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.item_chat_list, null);
    }

    @Override
    public ViewHolder<GroupChatModel> createViewHolder(int viewType) {
        return new GroupChatHolder(this);
    }
}
