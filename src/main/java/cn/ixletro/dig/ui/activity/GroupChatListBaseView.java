/*
 * A load-more list tied to the chat activity. Its header is built as a GroupChatLoadingFooter
 * instead of the base class's own header.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Context;

import cn.ixletro.dig.ui.view.LoadMoreListView;
import cn.ixletro.dig.ui.view.RefreshHeaderBase;

class GroupChatListBaseView extends LoadMoreListView {

    final cn.ixletro.dig.ui.activity.GroupChatActivity activity;

    public GroupChatListBaseView(cn.ixletro.dig.ui.activity.GroupChatActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected RefreshHeaderBase createHeaderView(Context context) {
        return new GroupChatLoadingFooter(this, context);
    }
}
