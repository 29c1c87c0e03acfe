/*
 * Maps a two-item choice for SendLongPostActivity onto handleImageSource: value 0 passes true,
 * value 1 passes false, and the flag fixed at construction goes along unchanged.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.util.ValueListener;

class LongPostChoiceDialogListener implements ValueListener {

    final SendLongPostActivity owner;

    final boolean flag;

    LongPostChoiceDialogListener(SendLongPostActivity owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public void onValueChanged(int value) {
        // Any value other than 0 or 1 is ignored.
        switch (value) {
            case 0:
                owner.handleImageSource(true, flag);
                break;
            case 1:
                owner.handleImageSource(false, flag);
                break;
        }
    }
}
