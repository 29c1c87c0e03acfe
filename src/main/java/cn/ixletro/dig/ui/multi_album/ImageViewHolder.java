/*
 * Caches a grid cell's thumbnail, check mark and label so getView looks them up only once per
 * inflated view.
 */
package cn.ixletro.dig.ui.multi_album;

import android.widget.ImageView;
import android.widget.TextView;

class ImageViewHolder {
    final AlbumImageAdapter adapter;
    ImageView thumbnail;
    ImageView checkMark;
    TextView label;

    ImageViewHolder(AlbumImageAdapter ada) {
        adapter = ada;
    }
}
