/*
 * Loads the images for the choose page on the UI thread, then either shows the empty state or
 * wires a new adapter and its listeners onto the grid.
 */
package cn.ixletro.dig.ui.multi_album;

import android.view.View;

class LoadImagesRunnable implements Runnable {
    final AlbumChooseActivity activity;

    LoadImagesRunnable(AlbumChooseActivity act) {activity = act;}

    //开始加载图片.
    @Override
    public void run() {
        // The list is cleared before refilling, so a second run does not duplicate images.
        activity.images.clear();

        //最近图片或者指定的相册.
        if (activity.latestOnly) {
            activity.images.addAll(AlbumLoader.listRecentImages(activity, 100));
        } else {
            activity.images.addAll(AlbumLoader.listImages(activity.folderPath));
        }

        if (activity.images.isEmpty()) {
            // With no images the back arrow is hidden, and adapter stays null.
            activity.topBar.setVisibility(View.GONE);
            activity.showEmptyView(true);
        } else {
            activity.adapter = new AlbumImageAdapter(activity, activity.images, activity.maxChoose, activity.maxTotal);
            activity.gridView.setAdapter(activity.adapter);
            activity.adapter.setSelectionListener(new DirectoryCountListener(this));
            activity.gridView.setOnItemClickListener(new DirectoryItemClickListener(this));
            activity.showEmptyView(false);
        }
    }
}
