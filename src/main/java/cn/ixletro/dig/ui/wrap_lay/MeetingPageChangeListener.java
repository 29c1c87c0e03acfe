package cn.ixletro.dig.ui.wrap_lay;

import android.support.v4.view.bi;

class MeetingPageChangeListener implements bi {
    final MainTabMeetingLay outer;

    MeetingPageChangeListener(MainTabMeetingLay mainTabMeetingLay) {
        this.outer = mainTabMeetingLay;
    }

    @Override
    public void b(int state) {
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Only a(int) reacts, passing the position to turnToPage. The other two callbacks are empty.
     */
    @Override
    public void a(int position) {
    	outer.turnToPage(position);
    }
}
