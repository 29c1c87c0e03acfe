/*
 * Handles the confirm prompt shown for an already silenced post by sending the request that lifts
 * the silence. Toggling and cancelling do nothing.
 */
package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.util.StateCallback;

class UnsilenceConfirmListener implements StateCallback {

    final PostActionDialog owner;

    UnsilenceConfirmListener(PostActionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        // UnsilenceCallback marks post as not silenced before the dialog notifies its handle
        // listener.
        owner.postService.unCloseThemeUser(owner.post.userId, owner.post.themeId, owner.newActionCallback(new UnsilenceCallback(this)));
    }

    @Override
    public void onToggle(boolean state) {
    }

    @Override
    public void onCancel() {
    }
}
