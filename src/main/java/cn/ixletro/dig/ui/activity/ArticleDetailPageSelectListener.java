/*
 * Applies a new font size to the activity's text through setTextSizes, then calls
 * refreshVideoPosition once the sizes are set.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.ui.wrap_lay.FontSizeListener;

class ArticleDetailPageSelectListener implements FontSizeListener {
    final ArticleDetailActivity activity;

    ArticleDetailPageSelectListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFontSizeChanged(int size) {
        this.activity.setTextSizes(size);
        this.activity.refreshVideoPosition();
    }

}
