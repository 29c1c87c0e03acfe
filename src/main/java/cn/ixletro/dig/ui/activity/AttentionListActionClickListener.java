package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

/**
 * The title bar's action: opens the page for adding attentions.
 */
class AttentionListActionClickListener implements View.OnClickListener {
    final MyAttentionListActivity activity;

    AttentionListActionClickListener(MyAttentionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityRouter.getInstance().openAddAttentionTheme(activity);
    }
}
