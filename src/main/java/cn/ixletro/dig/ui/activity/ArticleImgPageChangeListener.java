/*
 * Only page selection matters here: each selected position goes to showPageInfo, while scroll and
 * scroll-state events are ignored.
 */
package cn.ixletro.dig.ui.activity;

import android.support.v4.view.ViewPager;

class ArticleImgPageChangeListener implements ViewPager.OnPageChangeListener {
    final ArticleImgActivity activity;

    ArticleImgPageChangeListener(ArticleImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.showPageInfo(position);
    }

}
