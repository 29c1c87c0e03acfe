package cn.ixletro.dig.ui.activity;

import android.content.Context;

import cn.ixletro.dig.ui.view.StateLayout;

/**
 * State page of the location list: loading while locating, the failure page when no place was
 * found, the list once it was.
 */
class LocStateLayout extends StateLayout {
    final StarLocListActivity activity;

    LocStateLayout(StarLocListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
}
