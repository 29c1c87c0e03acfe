package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.ui.wrap_lay.FontSizeListener;

/**
 * Applies a chosen font size to the article text, then moves the video to its new place.
 */
class FontSizeChangeListener implements FontSizeListener {
    final DetailActivity activity;

    FontSizeChangeListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFontSizeChanged(int size) {
        activity.setTextSize(size);
        activity.refreshVideoLayout();
    }
}
