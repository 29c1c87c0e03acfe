/*
 * Close-button handler on the album directory page; it finishes that page alone.
 */
package cn.ixletro.dig.ui.multi_album;

import android.view.View;

//关闭按钮.
class CloseClickListener implements View.OnClickListener {
    final AlbumDirActivity activity;

    CloseClickListener(AlbumDirActivity act) {
        activity = act;
    }

    //关闭.
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
