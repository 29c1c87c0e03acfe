/*
 * A wrapper list for the chat screen whose inner list is a GroupChatInnerListView. The activity is
 * kept here because the inner list's constructor reads it from this owner.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Context;

import cn.ixletro.dig.ui.view.LoadMoreListView;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;

class GroupChatListView extends ListViewFriendly {

    final cn.ixletro.dig.ui.activity.GroupChatActivity activity;

    GroupChatListView(cn.ixletro.dig.ui.activity.GroupChatActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected LoadMoreListView createListView(Context context) {
        return new GroupChatInnerListView(this, context);
    }
}
