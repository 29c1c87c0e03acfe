/*
 * Click listener bound to one payment type; it calls selectPayType on its PayTypeLay with that
 * type.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

class PayTypeClickListener implements View.OnClickListener {
    final PayTypeLay lay;
    final int type;

    PayTypeClickListener(PayTypeLay lay, int type) {
        this.lay = lay;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        lay.selectPayType(type);
    }
}
