/*
 * Holder for one banner page. a(View) finds the image view and the item_view container and
 * attaches an AdvertClickListener to the image. a(Advert, int) stores the advert as the
 * container's item_data tag and loads its imagePath into the image. A null advert leaves the page
 * unbound.
 */
package cn.ixletro.dig.ui.pager;

import android.view.View;
import android.widget.ImageView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Advert;
import cn.ixletro.dig.logic.ImageLoader;

import com.b.a.h;

class AdvertBannerViewHolder extends h<Advert> {

    ImageView imageView;

    View container;

    final AdvertBannerAdapter adapter;

    AdvertBannerViewHolder(AdvertBannerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(View view) {
        imageView = (ImageView) view.findViewById(R.id.image);

        container = view.findViewById(R.id.item_view);
        imageView.setOnClickListener(new AdvertClickListener(this));
    }

    @Override
    public void a(Advert data, int position) {
        if (data != null) {
            container.setTag(R.id.item_data, data);

            ImageLoader.loadImage(adapter.a, data.imagePath, -1).into(imageView);
        }
    }
}
