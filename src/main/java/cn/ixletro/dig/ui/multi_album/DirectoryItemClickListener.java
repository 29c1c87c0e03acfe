/*
 * Grid item-click handler installed by LoadImagesRunnable; any item click only calls
 * notifyDataSetChanged, so every visible cell is rebound from its ImageItem's selected flag.
 */
package cn.ixletro.dig.ui.multi_album;

import android.view.View;
import android.widget.AdapterView;

class DirectoryItemClickListener implements AdapterView.OnItemClickListener {
    final LoadImagesRunnable parent;

    DirectoryItemClickListener(LoadImagesRunnable run) {
        parent = run;
    }

    /*
     * Item点击.
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        this.parent.activity.adapter.notifyDataSetChanged();
    }
}
