/*
 * Binds one popup row to its position, so a click on that row runs the popup's selectItem with the
 * index fixed when the listener was built.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

class ChoiceItemClickListener implements View.OnClickListener {
    final ChoicePopup popup;
    final int index;
    ChoiceItemClickListener(ChoicePopup popup, int index) {
        this.popup = popup;
        this.index = index;
    }
    @Override
    public void onClick(View v) {
        popup.selectItem(index);
    }
}
