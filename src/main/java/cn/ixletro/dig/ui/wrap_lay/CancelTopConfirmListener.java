/*
 * Handles the confirm prompt shown for a post that is already on top by sending the top request
 * for it. Toggling and cancelling do nothing.
 */
package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.util.StateCallback;

class CancelTopConfirmListener implements StateCallback {

    final PostActionDialog owner;

    CancelTopConfirmListener(PostActionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        // true is the post's current top state. toggleTop passes false on its direct path.
        owner.postService.setThemeTop(owner.post.id, true, owner.newToggleTopCallback(true));
    }

    @Override
    public void onToggle(boolean state) {
    }

    @Override
    public void onCancel() {
    }
}
