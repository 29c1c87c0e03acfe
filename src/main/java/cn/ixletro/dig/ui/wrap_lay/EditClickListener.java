/*
 * Click handler for the AttentionLay loading view. It opens ActivityRouter.openAddAttentionTheme
 * only when UserSession.requireLogin returns true, and does nothing further otherwise.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.router.ActivityRouter;

class EditClickListener implements View.OnClickListener {
    final AttentionLay owner;

    EditClickListener(AttentionLay owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (UserSession.getInstance().requireLogin()) {
            ActivityRouter.getInstance().openAddAttentionTheme(this.owner.activity);
        }
    }
}
