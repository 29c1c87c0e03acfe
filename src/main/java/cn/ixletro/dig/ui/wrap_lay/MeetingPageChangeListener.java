package cn.ixletro.dig.ui.wrap_lay;

import android.support.v4.view.ViewPager;

class MeetingPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainTabMeetingLay outer;

    MeetingPageChangeListener(MainTabMeetingLay mainTabMeetingLay) {
        this.outer = mainTabMeetingLay;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Only onPageSelected reacts, passing the position to selectTab. The other two callbacks are empty.
     */
    @Override
    public void onPageSelected(int position) {
    	outer.selectTab(position);
    }
}
