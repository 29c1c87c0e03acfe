/*
 * Maps a two-item choice to SendPostV3Activity's panel mode: value 0 calls setPanelMode(true),
 * value 1 calls setPanelMode(false), and any other value is ignored.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.util.ValueListener;

class SendPostV3ChoiceDialogListener implements ValueListener {

    final SendPostV3Activity owner;

    SendPostV3ChoiceDialogListener(SendPostV3Activity owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChanged(int value) {
        switch (value) {
            case 0:
                owner.setPanelMode(true);
                break;
            case 1:
                owner.setPanelMode(false);
                break;
        }
    }
}
