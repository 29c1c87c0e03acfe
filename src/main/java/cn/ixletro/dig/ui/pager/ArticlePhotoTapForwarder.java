/*
 * Passes each photo tap, with its view and coordinates, to the adapter's current photoTapListener,
 * and does nothing while none is set.
 */
package cn.ixletro.dig.ui.pager;

import android.view.View;

import image.zoom.i;

class ArticlePhotoTapForwarder implements i {

    final ArticlePhotoPagerAdapter adapter;

    ArticlePhotoTapForwarder(ArticlePhotoPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(View view, float x, float y) {
        if (adapter.photoTapListener != null) {
            adapter.photoTapListener.a(view, x, y);
        }
    }
}
