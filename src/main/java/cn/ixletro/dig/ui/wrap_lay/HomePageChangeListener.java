package cn.ixletro.dig.ui.wrap_lay;

import android.support.v4.view.bi;

class HomePageChangeListener implements bi {
	final MainTabHomeLay outer;

    HomePageChangeListener(MainTabHomeLay outer) {
        this.outer = outer;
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
