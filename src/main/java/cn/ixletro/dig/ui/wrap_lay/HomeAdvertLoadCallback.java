/*
 * Receives the home advert list for MainTabHomeLay. A failure sets suspended to false. A success
 * while the activity is alive sets suspended to true and hands non-null data to the advert strip,
 * recording the show stat only when setAds accepts it.
 */
package cn.ixletro.dig.ui.wrap_lay;

import java.util.List;

import cn.ixletro.dig.logic.action.StatTracker;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class HomeAdvertLoadCallback implements DataListener {
	final MainTabHomeLay outer;

    HomeAdvertLoadCallback(MainTabHomeLay outer) {
        this.outer = outer;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFail(DataFail result) {
    	outer.suspended = false;
    }

    @SuppressWarnings("unchecked")
    @Override
	public void onSuccess(DataSuccess result) {
        if (!outer.activity.isFinishing()) {
        	// This runs before the null check, so suspended becomes true even when no data
        	// arrived.
        	outer.suspended = true;
            if (result.data != null) {
                List datas = (List) result.data;
                if (outer.advertLay.setAds(datas)) {
                    // The show stat is recorded only when setAds returns true.
                    StatTracker.recordHomeAdShow(outer.activity);
                }
            }
        }
    }
}
