/*
 * Reacts to the home advert strip. A selection records a home ad click stat, plus an ad click for
 * the advert's id when it has one. A dismissal hides the strip and saves the current time as the
 * advert closed time.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.data.model.Advert;
import cn.ixletro.dig.logic.action.StatTracker;
import cn.ixletro.dig.logic.api.StatManager;

class HomeAdvertListener implements AdvertListener {
	final MainTabHomeLay outer;

    HomeAdvertListener(MainTabHomeLay outer) {
        this.outer = outer;
    }

    @Override
    public void onAdvertSelected(Advert item) {
        StatTracker.recordHomeAdClick(outer.activity);
        if (!(item == null || item.adId == null)) {
            StatManager.getInstance().recordAdClick(item.adId);
        }
    }

    @Override
    public void onAdvertDismissed() {
    	outer.advertLay.setVisibility(View.GONE);
        AppSettings.setAdvertClosedTime(System.currentTimeMillis());
    }
}
