/*
 * Retry click handler for the mall tab that reloads the list by calling getListData.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

class MallRefreshListener implements View.OnClickListener {
	final MainTabMallLay outer;
    MallRefreshListener(MainTabMallLay outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
    	outer.getListData();
    }
}
