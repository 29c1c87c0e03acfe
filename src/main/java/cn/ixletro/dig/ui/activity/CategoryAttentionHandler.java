package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.util.ViewEventListener;

/**
 * The category card's follow button: released, it asks for the opposite of the category's
 * follow state.
 */
class CategoryAttentionHandler implements ViewEventListener {
    final DetailActivity activity;

    CategoryAttentionHandler(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewShown(View view) {
    }

    @Override
    public void onViewHidden(View view) {
        if (activity.category != null) {
            activity.setCategoryAttention(activity.category, !activity.category.isHasAttentioned());
        }
    }
}
