/*
 * Toggles attention on the holder's current category: if isHasAttentioned is true it passes false
 * to the adapter's notifyAttention, otherwise true. With no bound category it does nothing.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.data.model.ArticleCategory;

class CategoryAttentionListener implements View.OnClickListener {
    final ArticleCategoryHolder holder;

    CategoryAttentionListener(ArticleCategoryHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ArticleCategory category = holder.getCategory();
        if (category != null) {
            boolean isAttention = !category.isHasAttentioned();
            holder.adapter.notifyAttention(category, isAttention);
        }
    }
}
