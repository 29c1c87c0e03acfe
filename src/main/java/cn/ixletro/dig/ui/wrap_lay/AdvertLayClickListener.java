/*
 * Click handler that stops the owning AdvertLay's pager and then, only if an advert listener is
 * set, reports the advert as dismissed.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

/**
 * 描述：广告点击事件监听器
 */
class AdvertLayClickListener implements View.OnClickListener {
    final AdvertLay advertLay;

    AdvertLayClickListener(AdvertLay advertLay) {
        this.advertLay = advertLay;
    }

    @Override
    public void onClick(View arg0) {
        advertLay.stopPager();
        if (advertLay.adClickListener != null) {
            advertLay.adClickListener.onAdvertDismissed();
        }
    }
}
