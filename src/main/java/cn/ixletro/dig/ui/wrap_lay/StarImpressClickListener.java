/*
 * Click handler bound to one StarImpress; a click reports it through onSelect to the owning
 * StarImpressLay's impressClickListener, and does nothing when no listener is set.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.data.model.StarImpress;

class StarImpressClickListener implements View.OnClickListener {
    final StarImpressLay owner;

    final StarImpress impress;

    StarImpressClickListener(StarImpressLay owner, StarImpress impress) {
        this.owner = owner;
        this.impress = impress;
    }

    @Override
    public void onClick(View arg0) {
        if (owner.impressClickListener != null) {
            owner.impressClickListener.onSelect(impress);
        }
    }
}
