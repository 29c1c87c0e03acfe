/*
 * Swaps the top drawable of a PostActionDialog button between its selected icon and its normal
 * icon as the view is shown or hidden.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.util.ViewEventListener;

class ButtonIconListener implements ViewEventListener {

    final PostActionDialog owner;
    final TextView button;
    /**
     * Position in both selectedIcons and normalIcons, from 0 to 4, equal to the button's key in
     * the dialog.
     */
    final int index;

    ButtonIconListener(PostActionDialog owner, TextView button, int index) {
        this.owner = owner;
        this.button = button;
        this.index = index;
    }

    @Override
    public void onViewShown(View v) {
        button.setCompoundDrawablesWithIntrinsicBounds(0, owner.selectedIcons.get(index), 0, 0);
    }

    @Override
    public void onViewHidden(View v) {
        button.setCompoundDrawablesWithIntrinsicBounds(0, owner.normalIcons.get(index), 0, 0);
    }
}
