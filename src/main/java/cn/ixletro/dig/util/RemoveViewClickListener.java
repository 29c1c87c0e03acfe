/*
 * On a tap, removes image from container and stores true under key through AppSettings.putBoolean.
 */
package cn.ixletro.dig.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.ixletro.dig.data.AppSettings;

final class RemoveViewClickListener implements View.OnClickListener {

    final View container;
    final ImageView image;
    final String key;

    RemoveViewClickListener(View container, ImageView image, String key) {
        this.container = container;
        this.image = image;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        ((ViewGroup) container).removeView(image);
        // This runs after the removal, so a container that is not a ViewGroup throws at the cast
        // and stores nothing.
        AppSettings.putBoolean(key, true);
    }
}
