/*
 * Switches the given category icon between its selected and normal drawables as a watched view of
 * SendPostV3Activity shows and hides.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;
import android.widget.ImageView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

class PhotoTouchCallback implements ViewEventListener {

    final SendPostV3Activity owner;

    final ImageView imageView;

    PhotoTouchCallback(SendPostV3Activity owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    /**
     * Repeated events just set the same drawable again, so shown and hidden calls need no pairing.
     */
    @Override
    public void onViewShown(View v) {
        imageView.setImageResource(R.drawable.ic_post_v3_category_selected);
    }

    @Override
    public void onViewHidden(View v) {
        imageView.setImageResource(R.drawable.ic_post_v3_category_normal);
    }
}
