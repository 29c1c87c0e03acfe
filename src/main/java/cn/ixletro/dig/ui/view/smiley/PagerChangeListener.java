/*
 * Forwards page selections from the ViewPager to the picker, so its row of dot indicators follows
 * the visible page. Scroll offsets and scroll-state changes are ignored.
 */
package cn.ixletro.dig.ui.view.smiley;

import android.support.v4.view.ViewPager;

class PagerChangeListener implements ViewPager.OnPageChangeListener{
    final SmileyPickerV3 picker;

    PagerChangeListener(SmileyPickerV3 picker){this.picker = picker;}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        picker.highlightIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
