package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.router.ActivityRouter;

/**
 * The prompt of the old attention tab: after login it opens the page for adding attention themes.
 */
class EmptyViewClickListener implements View.OnClickListener {
    final MainTabAttentionLay owner;

    EmptyViewClickListener(MainTabAttentionLay owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (UserSession.getInstance().requireLogin()) {
            ActivityRouter.getInstance().openAddAttentionTheme(owner.activity);
        }
    }
}
