/*
 * Handles picture taps for SendPostV3Activity. The position equal to picPaths.size() opens the
 * pick menu, and any other position removes that picture; with three paths, 3 opens the menu and 0
 * to 2 remove.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.ui.wrap_lay.PicSelectListener;

class SendPostV3ItemClickListener implements PicSelectListener {

    final SendPostV3Activity owner;

    SendPostV3ItemClickListener(SendPostV3Activity owner) {
        this.owner = owner;
    }

    @Override
    public void onSelected(int position) {
        if (position == owner.picPaths.size()) {
            owner.showPickMenu();
        } else {
            owner.removePic(position);
        }
    }

}
