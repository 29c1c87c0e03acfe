/*
 * Pager adapter for an article's images. Every page is a b_2 view with id image that fills its
 * parent. Taps on any page go through an ArticlePhotoTapForwarder, which reads photoTapListener at
 * tap time, so the listener can be set or replaced after pages exist. ArticlePhotoViewHolder loads
 * each ArticleImg path into the page.
 */
package cn.ixletro.dig.ui.pager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.ArticleImg;

import com.b.a.g;
import com.b.a.h;

import image.zoom.b_2;
import image.zoom.i;

import java.util.List;

public class ArticlePhotoPagerAdapter extends g<ArticleImg> {

    public ArticlePhotoPagerAdapter(Context context, List<ArticleImg> list) {
        super(context, list);
    }

    i photoTapListener;

    public void setPhotoTapListener(i photoTapListener) {
        this.photoTapListener = photoTapListener;
    }

    @Override
    public int d(int pos) {
        return -1;
    }

    @Override
    public View b(int position) {
        b_2 photoView = new b_2(a);
        photoView.setId(R.id.image);
        photoView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
                ));

        photoView.setOnPhotoTapListener(new ArticlePhotoTapForwarder(this));

        return photoView;
    }

    @Override
    public h<ArticleImg> c(int position) {
        return new ArticlePhotoViewHolder(this);
    }
}
