/*
 * Adapts a list of ArticleCategory items into rows inflated from the large category layout, each
 * bound by an ArticleCategoryHolder2 made for this adapter. updateAttention changes one loaded
 * category's followed flag and counter in place and pushes it back through replaceItem.
 */
package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.ArticleCategory;
import cn.ixletro.dig.ui.wrap_lay.ArticleCategoryAction;

public class ArticleCategoryAdapter3 extends ListStateAdapter<ArticleCategory> {

    ArticleCategoryAction service;

    public ArticleCategoryAdapter3(Context context) {
        super(context);
        // Built once with the adapter's own context.
        service = new ArticleCategoryAction(context);
    }

    @Override
    public ViewHolder<ArticleCategory> createViewHolder(int itemType) {
        return new ArticleCategoryHolder2(this);
    }

    @Override
    public View createItemView(int itemType) {
        return LayoutInflater.from(context).inflate(R.layout.item_article_category_big, null);
    }

    public void updateAttention(String categoryId, String categoryName, boolean attentioned) {
        // Both strings must be non-empty and the items loaded. The probe built from them is
        // matched through ArticleCategory equality, and the stored instance, not the probe, is
        // changed. With attentionCount 10 and attentioned true the count becomes 11; with false it
        // becomes 9.
        if (!(TextUtils.isEmpty(categoryId) || TextUtils.isEmpty(categoryName)) && items != null) {
            ArticleCategory condition = new ArticleCategory(categoryId, categoryName);
            int index = items.indexOf(condition);
            if (index != -1) {
                condition = items.get(index);
                condition.setHasAttentioned(attentioned);
                condition.attentionCount += (attentioned ? 1 : -1);
                replaceItem(condition, true);
            }
        }
    }

}
