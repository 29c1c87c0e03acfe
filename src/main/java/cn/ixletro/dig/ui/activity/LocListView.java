package cn.ixletro.dig.ui.activity;

import android.content.Context;

import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;

/**
 * List of the star locations found near the located place.
 */
class LocListView extends ListViewFriendly {
    final StarLocListActivity activity;

    LocListView(StarLocListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
}
