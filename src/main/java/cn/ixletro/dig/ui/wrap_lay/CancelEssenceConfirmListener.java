/*
 * Handles the confirm prompt shown for a post that is already essence by sending the essence
 * request for it. Toggling and cancelling do nothing.
 */
package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.util.StateCallback;

class CancelEssenceConfirmListener implements StateCallback {

    final PostActionDialog owner;

    CancelEssenceConfirmListener(PostActionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        // true is the post's current essence state. toggleEssence passes false on its direct path.
        owner.postService.setEssence(owner.post.id, true, owner.newToggleEssenceCallback(true));
    }

    @Override
    public void onToggle(boolean state) {
    }

    @Override
    public void onCancel() {
    }
}
