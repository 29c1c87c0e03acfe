/*
 * Holder for a URL page. a(View) finds the b_2 view with id image. a(String, int) loads the URL
 * through ImageLoader with category_default_img, a 0.3 thumbnail and Integer.MIN_VALUE for both
 * override sizes.
 */
package cn.ixletro.dig.ui.pager;

import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.ImageLoader;

import com.b.a.h;

import image.zoom.b_2;

class PhotoUrlViewHolder extends h<String> {

    b_2 photoView;

    final PhotoUrlPagerAdapter adapter;

    PhotoUrlViewHolder(PhotoUrlPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(View view) {
        photoView = (b_2) view.findViewById(R.id.image);
    }

    @Override
    public void a(String data, int position) {
        if (data != null) {
            // After this call the view's id is the page position, not R.id.image.
            photoView.setId(position);
            ImageLoader.loadImage(adapter.a, data, R.drawable.category_default_img)
                    .thumbnail(0.3f)
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .into(photoView);
        }
    }
}
