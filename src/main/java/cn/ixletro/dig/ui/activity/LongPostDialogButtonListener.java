/*
 * Reacts to PercentListener values for SendLongPostActivity: only -3 does anything, calling
 * toggleKeyboard(false); every other value is ignored.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.ui.view.PercentListener;

class LongPostDialogButtonListener implements PercentListener {

    final SendLongPostActivity owner;

    LongPostDialogButtonListener(SendLongPostActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onPercentChanged(int percent) {
        switch (percent) {
            case -3:
                owner.toggleKeyboard(false);
                break;
        }
    }
}
