/*
 * Reacts to the article page's advert view. Dismissing the advert hides the view and stores the
 * current time as the advert-closed time in settings. Selecting an advert records a click
 * statistic for it.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.data.model.Advert;
import cn.ixletro.dig.logic.api.StatManager;
import cn.ixletro.dig.ui.wrap_lay.AdvertListener;

class ArticleDetailAdListener implements AdvertListener{

    final ArticleDetailActivity activity;

    ArticleDetailAdListener(ArticleDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAdvertDismissed() {
        activity.advertView.setVisibility(View.GONE);
        AppSettings.setAdvertClosedTime(System.currentTimeMillis());
    }

    @Override
    public void onAdvertSelected(Advert advert) {
        // Adverts without an id, or a null advert, are not counted.
        if (advert != null && advert.adId != null){
            StatManager.getInstance().recordAdClick(advert.adId);
        }
    }
}
