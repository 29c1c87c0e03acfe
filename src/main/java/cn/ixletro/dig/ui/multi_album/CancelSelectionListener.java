/*
 * Close-button handler on the choose page; it calls dismiss, which also closes the album directory
 * page.
 */
package cn.ixletro.dig.ui.multi_album;

import android.view.View;

class CancelSelectionListener implements View.OnClickListener {
    final AlbumChooseActivity activity;

    CancelSelectionListener(AlbumChooseActivity act) {
        activity = act;
    }

    //关闭界面.
    @Override
    public void onClick(View v) {
        activity.dismiss();
    }
}
