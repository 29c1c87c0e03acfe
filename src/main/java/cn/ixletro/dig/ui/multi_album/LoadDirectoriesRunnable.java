/*
 * Builds the album list on the UI thread: it clears directories, adds a selected recent-images
 * entry first, appends the folders from AlbumLoader, then installs a new DirectoryAdapter.
 */
package cn.ixletro.dig.ui.multi_album;

import cn.ixletro.dig.R;

class LoadDirectoriesRunnable implements Runnable {
    final AlbumDirActivity activity;

    LoadDirectoriesRunnable(AlbumDirActivity act) {
        activity = act;
    }

    //开始加载相册.
    @Override
    public void run() {
        // Clearing first keeps a second run from duplicating entries.
        activity.directories.clear();

        //最近照片.
        AlbumFolder latest = new AlbumFolder(activity.getString(R.string.recent_picture),
                activity.latestCount, activity.latestFirstImage);
        latest.selected = true;
        activity.directories.add(latest);

        activity.directories.addAll(AlbumLoader.listAlbums(activity));
        DirectoryAdapter adapter = new DirectoryAdapter(activity,
                activity.directories, activity.maxChoose, activity.maxTotal);
        activity.listView.getListViewInner().setAdapter(adapter);
        // The empty view is turned off even when only the recent entry exists.
        activity.showEmptyView(false);
    }
}
