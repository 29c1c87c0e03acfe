/*
 * Handles the shoot-score confirmation from CommentMenu. Confirming sends the request through
 * sendFollow. The toggle sets or clears the shoot_score flag that decides whether the dialog
 * appears next time. Cancelling does nothing.
 */
package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.util.StateCallback;

class ShootScoreCallback implements StateCallback {
    final CommentMenu menu;

    ShootScoreCallback(CommentMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onConfirm() {
        menu.sendFollow();
    }

    @Override
    public void onToggle(boolean checked) {
        if (checked) {
            AppSettings.setFlag("shoot_score");
        } else {
            AppSettings.clearFlag("shoot_score");
        }
    }

    @Override
    public void onCancel() {
        // 不做处理
    }
}
