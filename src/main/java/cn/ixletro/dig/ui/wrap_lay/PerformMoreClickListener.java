/*
 * Retry click handler for the perform tab that calls loadData with true.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

class PerformMoreClickListener implements View.OnClickListener {
	final MainTabPerform outer;

    PerformMoreClickListener(MainTabPerform outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
    	outer.loadData(true);
    }
}
