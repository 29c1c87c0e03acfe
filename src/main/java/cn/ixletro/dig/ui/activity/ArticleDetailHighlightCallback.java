/*
 * Paints a view supplied at construction with the art_highlight color while the watched view is
 * shown, and clears it to transparent when hidden.
 */
package cn.ixletro.dig.ui.activity;

import android.graphics.Color;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

class ArticleDetailHighlightCallback implements ViewEventListener {
    final ArticleDetailActivity activity;
    /**
     * This is the view that gets recolored; the view passed into the callbacks is not used.
     */
    final View view;

    ArticleDetailHighlightCallback(ArticleDetailActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onViewShown(View view) {
        this.view.setBackgroundColor(this.activity.getResources().getColor(R.color.art_highlight));
    }

    @Override
    public void onViewHidden(View view) {
        this.view.setBackgroundColor(Color.TRANSPARENT);
    }
}
