package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

class HomeMoreClickListener implements View.OnClickListener {
	final MainTabHomeLay outer;
    HomeMoreClickListener(MainTabHomeLay outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
    	// A retry always reloads from the first page.
    	outer.loadHomeData(true);
    }
}
