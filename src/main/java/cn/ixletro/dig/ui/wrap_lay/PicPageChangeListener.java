/*
 * Page-change listener that keeps a PicViewPager's indicator in step with the selected page;
 * scroll events are ignored.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.support.v4.view.ViewPager;

class PicPageChangeListener implements ViewPager.OnPageChangeListener {
    final PicViewPager pager;
    final int pageCount;

    PicPageChangeListener(PicViewPager pager, int pageCount) {
        this.pager = pager;
        this.pageCount = pageCount;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The position is wrapped by pageCount; for example, position 7 with 3 pages selects
        // indicator 1. A pageCount of 0 would throw ArithmeticException here.
        position = position % pageCount;
        pager.selectIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
