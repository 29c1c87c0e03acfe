/*
 * On success it marks the dialog's post as silenced, which is reached through
 * SilenceDurationListener.owner.
 */
package cn.ixletro.dig.ui.wrap_lay;

class SilenceCallback implements ActionCallback {

    final SilenceDurationListener owner;

    SilenceCallback(SilenceDurationListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDone() {
        owner.owner.post.setBeSilenced(true);
    }
}
