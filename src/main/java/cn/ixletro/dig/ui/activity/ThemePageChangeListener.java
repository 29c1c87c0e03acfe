/*
 * Keeps the tab bar in step with the ViewPager: selecting a page calls selectTab, and swipe
 * progress moves the indicator.
 */
package cn.ixletro.dig.ui.activity;

import android.support.v4.view.ViewPager;

class ThemePageChangeListener
    implements ViewPager.OnPageChangeListener
{
    final SocialThemeDetailActivity activity;

    ThemePageChangeListener(SocialThemeDetailActivity detailActivity)
    {
        activity = detailActivity;
    }

    @Override
    public void onPageSelected(int position)
    {
        // The second argument is true only for page 0 while postList is empty; selecting page 1
        // always passes false.
        activity.selectTab(position, (position == 0) && (activity.postList.isEmpty()));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        // The page index and float go to moveIndicator. The trailing int is dropped.
        activity.moveIndicator(position, positionOffset);
    }

    /**
     * Scroll state changes are ignored.
     */
    @Override
    public void onPageScrollStateChanged(int state)
    {
    }
}
