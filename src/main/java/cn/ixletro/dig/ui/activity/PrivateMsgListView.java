/*
 * ListViewFriendly for the private message screen. Its createListView factory builds a
 * PrivateMsgHeaderView from this wrapper, which passes the wrapper's activity on to the base list
 * view.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Context;

import cn.ixletro.dig.ui.view.LoadMoreListView;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;

class PrivateMsgListView extends ListViewFriendly {

    /**
     * 外部访问
     */
    final PrivateMsgActivity activity;

    /**
     * 构造
     */
    PrivateMsgListView(PrivateMsgActivity activity, Context context) {
        super(context);
        this.activity =activity;
    }

    @Override
    protected LoadMoreListView createListView(Context context) {
        return new PrivateMsgHeaderView(this, context);
    }
}
