/*
 * Toggles one grid image in or out of the selection when its thumbnail is tapped. It updates the
 * ImageItem flag, the cell's views and the adapter's selectedPaths together, then reports the new
 * count.
 */
package cn.ixletro.dig.ui.multi_album;

import android.graphics.Color;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.UiHelper;

class ImageCheckClickListener implements View.OnClickListener {
    final AlbumImageAdapter adapter;
    final int position;
    final ImageItem item;
    final ImageViewHolder holder;

    ImageCheckClickListener(AlbumImageAdapter ada, int pos, ImageItem im, ImageViewHolder vh) {
        adapter = ada;
        position = pos;
        item = im;
        holder = vh;
    }

    //编辑或点击.
    @Override
    public void onClick(View v) {
        String path = adapter.items.get(position).path;
        // This is the count before the change; the listener gets count - 1 or count + 1, so with 2
        // selected a new pick reports 3.
        int count = adapter.selectedPaths.size();
        if (item.selected) {
            item.selected = false;
            holder.checkMark.setVisibility(View.GONE);
            holder.label.setBackgroundColor(Color.TRANSPARENT);
            adapter.selectedPaths.remove(path);
            if (adapter.listener != null) {
                adapter.listener.onCountChanged(count - 1);
            }
        } else if (count < adapter.maxChoose) {
            item.selected = true;
            holder.checkMark.setVisibility(View.VISIBLE);
            holder.label.setBackgroundResource(R.drawable.image_label);
            adapter.selectedPaths.add(path);
            if (adapter.listener != null) {
                adapter.listener.onCountChanged(count + 1);
            }
        } else {
            // The hint is formatted with maxTotal.
            UiHelper.showMessage(adapter.activity.getString(
                    R.string.max_pic_selection_hint, adapter.maxTotal));
        }
    }
}
