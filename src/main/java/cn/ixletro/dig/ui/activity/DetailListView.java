package cn.ixletro.dig.ui.activity;

import android.content.Context;

import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;

/**
 * Comment list of a detail screen, kept with the screen that shows it.
 */
class DetailListView extends ListViewFriendly {
    final BaseActivity activity;

    DetailListView(BaseActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
}
