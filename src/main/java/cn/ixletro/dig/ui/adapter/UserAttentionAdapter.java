package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.ArticleCategory;

/**
 * Followed categories of the old attention list. A row also hands taps to the action listener,
 * with its category under R.id.tag_ref.
 */
public class UserAttentionAdapter extends ArticleCategoryAdapter2 {
    private View.OnClickListener actionListener;

    public UserAttentionAdapter(Context context) {
        super(context);
    }

    public void setActionListener(View.OnClickListener listener) {
        this.actionListener = listener;
    }

    /**
     * The category is matched by id and type, as ArticleCategory.equals compares them.
     */
    public void removeItem(String categoryId, String categoryType) {
        removeItem(new ArticleCategory(categoryId, categoryType), null);
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
        View row = super.getView(pos, view, viewGroup);
        if (actionListener != null) {
            row.setTag(R.id.tag_ref, getItem(pos));
            row.setOnClickListener(actionListener);
        }
        return row;
    }
}
