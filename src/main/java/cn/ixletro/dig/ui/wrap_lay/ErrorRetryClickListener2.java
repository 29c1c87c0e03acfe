/*
 * Retry handler for the reservation list's error view: a tap starts a refreshing load through
 * requestList(true).
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

class ErrorRetryClickListener2 implements View.OnClickListener {
    final ReservationListLayout owner;

    ErrorRetryClickListener2(ReservationListLayout owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.requestList(true);
    }
}
