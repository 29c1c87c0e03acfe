package cn.ixletro.dig.ui.adapter;

import android.content.Context;

import cn.ixletro.dig.data.model.ArticleCategory;

/**
 * Followed news columns of a user.
 */
public class NewsAdapter extends ArticleCategoryAdapter2 {
    public NewsAdapter(Context context) {
        super(context);
    }

    /**
     * Sets the attention state ("1" followed) of every column with this id and redraws the rows.
     */
    public void updateItem(String id, String state) {
        if (id == null) {
            return;
        }
        for (ArticleCategory category : items) {
            if (id.equals(category.id)) {
                category.isAttention = state;
            }
        }
        notifyDataSetChanged();
    }
}
