/*
 * Handles taps on the followed-theme post list by asking the shared router to open the attention
 * editor from that screen.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

/**
 * Opens the editor of the followed themes.
 */
class AttentThemeClickListener implements View.OnClickListener {
    final AttentThemePostListActivity activity;

    AttentThemeClickListener(AttentThemePostListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityRouter.getInstance().openAttentionEdit(activity);
    }
}
