/*
 * Dialog callback for SendPostV3Activity: confirming finishes the activity, while cancel and
 * toggle do nothing and leave the activity as it was.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.util.StateCallback;

class SendPostV3DialogListener implements StateCallback {

    final SendPostV3Activity owner;

    SendPostV3DialogListener(SendPostV3Activity owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.finish();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onToggle(boolean state) {

    }
}
