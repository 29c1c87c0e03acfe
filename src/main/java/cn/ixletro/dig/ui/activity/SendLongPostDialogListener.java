/*
 * Dialog callback for SendLongPostActivity: confirming finishes the activity, while cancel and
 * toggle do nothing and leave the activity as it was.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.util.StateCallback;

class SendLongPostDialogListener implements StateCallback {

    final SendLongPostActivity owner;

    SendLongPostDialogListener(SendLongPostActivity owner) {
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
