/*
 * Switches the input bar's reserve button background between its pressed and normal blue
 * drawables, following the touch callback ReserveInputBar registers on that button; it reaches the
 * button through the owner's package-private field.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

class ReserveBtnTouchListener implements ViewEventListener {
    final ReserveInputBar owner;

    ReserveBtnTouchListener(ReserveInputBar owner){
        this.owner = owner;
    }

    @Override
    public void onViewShown(View v) {
        owner.reserveButton.setBackgroundResource(R.drawable.reserve_blue_pressed);
    }

    @Override
    public void onViewHidden(View v) {
        owner.reserveButton.setBackgroundResource(R.drawable.reserve_blue);
    }
}
