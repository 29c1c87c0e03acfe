/*
 * Opens the album chooser when an album row is tapped, using the AlbumFolder stored on the clicked
 * view under the tag_cover key and passing along the adapter's activity and limits.
 */
package cn.ixletro.dig.ui.multi_album;

import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.router.ActivityRouter;

class AlbumClickListener implements View.OnClickListener {
    final DirectoryAdapter adapter;

    AlbumClickListener(DirectoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag(R.id.tag_cover);
        if (tag != null && tag instanceof AlbumFolder) {
            AlbumFolder folder = (AlbumFolder) tag;
            // A selected folder opens the chooser with true and no path, and any other folder
            // opens it with false and its own path.
            if (folder.selected) {
                ActivityRouter.getInstance().openAlbumChoose(adapter.activity, true, null, adapter.maxChoose, adapter.maxTotal);
            } else {
                ActivityRouter.getInstance().openAlbumChoose(adapter.activity, false, folder.path, adapter.maxChoose, adapter.maxTotal);
            }
        }
    }
}
