/*
 * Holder for a JoyPic page. a(View) finds the item_view container and the ad_image view and
 * attaches an AdvertClickListener2 to the image. a(JoyPic, int) loads the static picture path
 * through ImageLoader.
 */
package cn.ixletro.dig.ui.pager;

import android.view.View;
import android.widget.ImageView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.JoyPic;
import cn.ixletro.dig.logic.ImageLoader;

import com.b.a.h;

class JoyPicViewHolder extends h<JoyPic> {

    ImageView imageView;

    View container;

    final JoyPicPagerAdapter adapter;

    JoyPicViewHolder(JoyPicPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(View view) {
        container = view.findViewById(R.id.item_view);
        imageView = (ImageView) view.findViewById(R.id.ad_image);
        imageView.setOnClickListener(new AdvertClickListener2(this));
    }

    @Override
    public void a(JoyPic data, int position) {
        if (data != null) {
            // The container is tagged with the page position as an Integer rather than with the
            // JoyPic itself.
            container.setTag(R.id.item_data, position);
            ImageLoader.loadImage(adapter.a,
                    data.getStaticPicPath(),
                    R.drawable.category_default_img).into(imageView);
        }
    }
}
