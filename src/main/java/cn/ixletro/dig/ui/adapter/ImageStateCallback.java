/*
 * View event callback for an ArticleCategoryHolder. When the watched view is shown, imageView gets
 * the btn_tab_info_set background, and when it is hidden, imageView gets btn_tab_info_edit.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

class ImageStateCallback implements ViewEventListener {
    final ArticleCategoryHolder holder;
    final ImageView imageView;

    ImageStateCallback(ArticleCategoryHolder holder, ImageView imageView) {
        this.holder = holder;
        this.imageView = imageView;
    }

    @Override
    public void onViewShown(View v) {
        imageView.setBackgroundResource(R.drawable.btn_tab_info_set);
    }

    @Override
    public void onViewHidden(View v) {
        imageView.setBackgroundResource(R.drawable.btn_tab_info_edit);
    }
}
