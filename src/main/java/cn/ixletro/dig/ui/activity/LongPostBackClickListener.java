/*
 * Click handler that hands every click to SendLongPostActivity's confirmDiscard, with no checks of
 * its own.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class LongPostBackClickListener implements View.OnClickListener {

    final SendLongPostActivity owner;

    LongPostBackClickListener(SendLongPostActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.confirmDiscard();
    }
}
