/*
 * On a tap, removes layout from container and stores true under key through
 * AppSettings.putBoolean.
 */
package cn.ixletro.dig.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.ixletro.dig.data.AppSettings;

final class RemoveRelativeViewClickListener implements View.OnClickListener {

    final View container;
    final RelativeLayout layout;
    final String key;

    RemoveRelativeViewClickListener(View container, RelativeLayout layout, String key) {
        this.container = container;
        this.layout = layout;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        ((ViewGroup) container).removeView(layout);
        // This runs after the removal, so a container that is not a ViewGroup throws
        // ClassCastException at the cast and nothing is stored.
        AppSettings.putBoolean(key, true);
    }
}
