/*
 * Handles the advert strip on the social post detail screen. Dismissing it hides the strip and
 * stores the current time in AppSettings as the close time. Selecting an advert records a click
 * with StatManager.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.data.model.Advert;
import cn.ixletro.dig.logic.api.StatManager;
import cn.ixletro.dig.ui.wrap_lay.AdvertListener;

class AdvertClickListener implements AdvertListener {
    final SocialPostDetailNewActivity activity;
    
    AdvertClickListener(SocialPostDetailNewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onAdvertDismissed() {
        activity.advertLay.setVisibility(View.GONE);
        // record advert dismissed timestamp
        AppSettings.setAdvertClosedTime(System.currentTimeMillis());
    }

    @Override
    public void onAdvertSelected(Advert advert) {
        // No advert, or an advert without an id, records nothing.
        if (advert != null && advert.adId != null) {
            StatManager.getInstance().recordAdClick(advert.adId);
        }
    }
}
