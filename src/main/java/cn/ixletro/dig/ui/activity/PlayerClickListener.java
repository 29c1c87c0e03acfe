package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * The comment count in the title bar scrolls the list to the comments.
 */
class PlayerClickListener implements View.OnClickListener {
    final DetailActivity activity;

    PlayerClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.restoreScrollPosition();
    }
}
