/*
 * Opens a banner advert's url through ActivityRouter when its image is clicked, then notifies the
 * adapter's clickListener if one is set. The advert is read from the item_data tag on the holder's
 * container, which is set at bind time. A click before binding, or on an advert that fails
 * isValid, does nothing.
 */
package cn.ixletro.dig.ui.pager;

import android.net.Uri;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Advert;
import cn.ixletro.dig.logic.router.ActivityRouter;

class AdvertClickListener implements View.OnClickListener {

    final AdvertBannerViewHolder holder;

    AdvertClickListener(AdvertBannerViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Object data = holder.container.getTag(R.id.item_data);
        if (data == null || !(data instanceof Advert)) {
            return;
        }
        Advert advert = (Advert) data;
        if (advert.isValid()) {
            Uri uri = Uri.parse(advert.url);
            ActivityRouter.getInstance().handleUri(holder.adapter.a, uri);
            if (holder.adapter.clickListener != null) {
                holder.adapter.clickListener.onAdvertSelected(advert);
            }
        }
    }

}
