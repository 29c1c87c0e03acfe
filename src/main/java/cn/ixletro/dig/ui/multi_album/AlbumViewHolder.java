/*
 * Holds references to one album row's count, check, image, name and root views, together with the
 * DirectoryAdapter it was built with.
 */
package cn.ixletro.dig.ui.multi_album;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class AlbumViewHolder {
    final DirectoryAdapter adapter;
    TextView countView;
    View checkView;
    ImageView imageView;
    TextView nameView;
    View itemView;

    AlbumViewHolder(DirectoryAdapter adapter) {
        this.adapter = adapter;
    }
}
