package cn.ixletro.dig.ui.activity;

import android.content.Context;

import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;

/**
 * The list of SubscribeListActivity, built in code as its page body.
 */
class SubscribeListView extends ListViewFriendly {

    final SubscribeListActivity activity;

    SubscribeListView(SubscribeListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
}
