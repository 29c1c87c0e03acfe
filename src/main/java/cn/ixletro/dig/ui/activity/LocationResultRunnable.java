package cn.ixletro.dig.ui.activity;

/**
 * Applies a located place: it becomes the caption and the search keyword, the list is shown and
 * its first page loaded.
 */
class LocationResultRunnable implements Runnable {
    final StarLocListActivity activity;
    final String title;

    LocationResultRunnable(StarLocListActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.keyword = title;
            activity.titleView.setText(title);
            activity.emptyView.setState(false);
            activity.reloadLocations(false);
        }
    }
}
