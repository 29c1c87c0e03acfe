package cn.ixletro.dig.ui.activity;

import android.content.Context;

import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;

/**
 * The comment list of DetailActivity, built in code under the article header.
 */
class DetailListView extends ListViewFriendly {

    final DetailActivity activity;

    DetailListView(DetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
}
