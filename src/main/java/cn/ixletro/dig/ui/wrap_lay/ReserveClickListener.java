/*
 * Forwards a tap on the input bar's reserve button to ReserveInputListener.onReserveClick and does
 * nothing while no listener has been set.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

class ReserveClickListener implements View.OnClickListener{
    final ReserveInputBar owner;

    ReserveClickListener(ReserveInputBar owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onReserveClick();
        }
    }
}
