/*
 * Click handler for one home tab header; each instance holds its tab index and moves the home view
 * pager to that page.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

class TabClickListener2 implements View.OnClickListener {
	final MainTabHomeLay outer;
    final int position;

    TabClickListener2(MainTabHomeLay outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
    	outer.viewPager.setCurrentItem(this.position);
    }
}
