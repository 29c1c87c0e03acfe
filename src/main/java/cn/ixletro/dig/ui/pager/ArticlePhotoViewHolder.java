/*
 * Binds an ArticleImg to its page. a(View) casts the view with id image to b_2. a(ArticleImg, int)
 * loads the image path into it through ImageLoader with category_default_img. A null item leaves
 * the view as it was.
 */
package cn.ixletro.dig.ui.pager;

import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.ArticleImg;
import cn.ixletro.dig.logic.ImageLoader;

import com.b.a.h;

import image.zoom.b_2;

class ArticlePhotoViewHolder extends h<ArticleImg> {

    b_2 photoView;

    final ArticlePhotoPagerAdapter adapter;

    ArticlePhotoViewHolder(ArticlePhotoPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(View view) {
        photoView = (b_2) view.findViewById(R.id.image);
    }

    @Override
    public void a(ArticleImg data, int position) {
        if (data != null) {
            ImageLoader.loadImage(adapter.a, data.path, R.drawable.category_default_img).into(photoView);
        }
    }

}
