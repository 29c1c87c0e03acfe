/*
 * Click handler bound to one tab view that makes the picker select that tab, which recolours the
 * tabs and refills the pager.
 */
package cn.ixletro.dig.ui.view.smiley;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final SmileyPickerV3 picker;
    final int tabIndex;

    TabClickListener(SmileyPickerV3 picker, int tabIndex) {
        this.picker = picker;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onClick(View v) {
        picker.selectTab(tabIndex);
    }
}
