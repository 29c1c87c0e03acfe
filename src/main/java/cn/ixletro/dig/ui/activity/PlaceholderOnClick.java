package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.data.AppSettings;

/**
 * In no-image mode a tap on a placeholder turns image loading on and loads every image part.
 */
class PlaceholderOnClick implements View.OnClickListener {
    final DetailActivity activity;

    PlaceholderOnClick(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppSettings.setAutoLoadImages(true);
        int count = activity.imageViews.size();
        for (int i = 0; i < count; i++) {
            activity.loadImageSub(activity.imageViews.get(i), activity.articleSubs.get(i));
        }
    }
}
