/*
 * Click handler that calls onClear on the owning StarImpressLay's impressClickListener, skipping
 * the call when none is set.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

class StarImpressMoreClickListener implements View.OnClickListener {
    final StarImpressLay owner;

    StarImpressMoreClickListener(StarImpressLay owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View arg0) {
        if (owner.impressClickListener != null) {
            owner.impressClickListener.onClear();
        }
    }
}
