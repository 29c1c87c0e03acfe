/*
 * No-op click handler set on MallOrderAdapter's footer. It makes the footer clickable while clicks
 * on it do nothing.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final MallOrderAdapter adapter;

    EmptyClickListener(MallOrderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Intentionally empty.
    }
}
