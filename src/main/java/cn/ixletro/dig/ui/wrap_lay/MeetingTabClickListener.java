/*
 * Click handler for one meeting tab header; each instance holds its tab index and moves the view
 * pager to that page.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

class MeetingTabClickListener implements View.OnClickListener {
    final MainTabMeetingLay outer;
    final int position;

    MeetingTabClickListener(MainTabMeetingLay mainTabMeetingLay, int i) {
        this.outer = mainTabMeetingLay;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        this.outer.viewPager.setCurrentItem(this.position);
    }
}
