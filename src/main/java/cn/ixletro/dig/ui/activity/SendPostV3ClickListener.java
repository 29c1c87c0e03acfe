/*
 * Click handler that hands every click to SendPostV3Activity's confirmExit, with no checks of its
 * own.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class SendPostV3ClickListener implements View.OnClickListener {

    final SendPostV3Activity owner;

    SendPostV3ClickListener(SendPostV3Activity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.confirmExit();
    }
}
