/*
 * Forwards clicks on the check area to the row's clickListener. The listener is read at click
 * time, so a later setClickListener still applies, and a null listener drops the click.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

class PayContactsClickForwarder implements View.OnClickListener {
    final PayContactsItemView owner;

    PayContactsClickForwarder(PayContactsItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.clickListener != null) {
            owner.clickListener.onClick(v);
        }
    }
}
