package cn.ixletro.dig.ui.activity;

import android.view.View;
import android.widget.ImageView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

/**
 * Press feedback of the font size button.
 */
class FontIconHandler implements ViewEventListener {
    final DetailActivity activity;
    final ImageView icon;

    FontIconHandler(DetailActivity activity, ImageView icon) {
        this.activity = activity;
        this.icon = icon;
    }

    @Override
    public void onViewShown(View view) {
        icon.setBackgroundColor(activity.getResources().getColor(R.color.press_feedback_alpha));
    }

    @Override
    public void onViewHidden(View view) {
        icon.setBackgroundColor(0);
    }
}
