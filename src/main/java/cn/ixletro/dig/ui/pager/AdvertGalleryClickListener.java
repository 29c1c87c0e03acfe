/*
 * On a gallery image click, reads the Advert stored in the item_data tag of the holder's container
 * and opens its url through ActivityRouter if isValid passes. It records an ad click with
 * StatManager only when the advert has an adId. An unbound page or a non-Advert tag makes the
 * click a no-op.
 */
package cn.ixletro.dig.ui.pager;

import android.net.Uri;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Advert;
import cn.ixletro.dig.logic.api.StatManager;
import cn.ixletro.dig.logic.router.ActivityRouter;

class AdvertGalleryClickListener implements View.OnClickListener {

    final AdvertGalleryViewHolder holder;

    AdvertGalleryClickListener(AdvertGalleryViewHolder holder) {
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
            if (advert.adId != null) {
                StatManager.getInstance().recordAdClick(advert.adId);
            }
        }
    }
}
