/*
 * Holder for one gallery page. a(View) finds the item_view container and the ad_image view and
 * attaches an AdvertGalleryClickListener to the image. a(Advert, int) tags the container with the
 * advert for that listener and loads imagePath through ImageLoader with category_default_img.
 */
package cn.ixletro.dig.ui.pager;

import android.view.View;
import android.widget.ImageView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Advert;
import cn.ixletro.dig.logic.ImageLoader;

import com.b.a.h;

class AdvertGalleryViewHolder extends h<Advert> {

    ImageView imageView;

    View container;

    final AdvertGalleryAdapter adapter;

    AdvertGalleryViewHolder(AdvertGalleryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(View view) {
        container = view.findViewById(R.id.item_view);
        imageView = (ImageView) view.findViewById(R.id.ad_image);
        imageView.setOnClickListener(new AdvertGalleryClickListener(this));
    }

    @Override
    public void a(Advert data, int position) {
        if (data != null) {
            container.setTag(R.id.item_data, data);
            ImageLoader.loadImage(adapter.a, data.imagePath, R.drawable.category_default_img).into(imageView);
        }
    }
}
