/*
 * On success it clears the silenced flag on the dialog's post, which is reached through
 * UnsilenceConfirmListener.owner.
 */
package cn.ixletro.dig.ui.wrap_lay;

class UnsilenceCallback implements ActionCallback {

    final UnsilenceConfirmListener owner;

    UnsilenceCallback(UnsilenceConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDone() {
        owner.owner.post.setBeSilenced(false);
    }
}
