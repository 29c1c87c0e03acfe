/*
 * List adapter for ArticleCategory items that inflates the hot-subject row layout and pairs each
 * row with an ArticleCategoryHolder. updateAttention finds an item, sets its attention flag,
 * adjusts its count and redraws. notifyAttention sends a category attention change through an
 * ArticleCategoryAction.
 */
package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.ArticleCategory;
import cn.ixletro.dig.ui.wrap_lay.ArticleCategoryAction;

public class ArticleCategoryAdapter extends ListStateAdapter<ArticleCategory> {
    private ArticleCategoryAction attentionLay;
    
    public ArticleCategoryAdapter(Context context) {
        super(context);
        attentionLay = new ArticleCategoryAction(context);
    }

    void notifyAttention(ArticleCategory data, boolean attentioned) {
        if (data == null) return;

        attentionLay.submitCategory(data.id, "programa", data.name, attentioned);
    }

    @Override
    public ViewHolder<ArticleCategory> createViewHolder(int viewType) {
        return new ArticleCategoryHolder(this);
    }

    @Override
    public View createItemView(int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.list_item_hot_subject, null);
    }

    public void updateAttention(String id, String title, boolean isAttention) {
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(title) || items == null) return;

        // The lookup relies on ArticleCategory's equals, using a probe built from the id and
        // title.
        final int index = items.indexOf(new ArticleCategory(id, title));
        if (index != -1) {
            final ArticleCategory data = items.get(index);
            data.setHasAttentioned(isAttention);
            // Following an item with attentionCount 5 makes it 6, and unfollowing then brings it
            // back to 5.
            data.attentionCount += isAttention ? 1 : -1;
            // replaceItem finds the same element again and redraws at once.
            replaceItem(data, true);
        }
    }
    
    boolean attentionEnabled;

    public void setAttentionEnabled(boolean wantShow) {
        attentionEnabled = wantShow;
    }
}
