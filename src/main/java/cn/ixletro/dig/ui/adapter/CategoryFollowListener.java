package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.data.model.ArticleCategory;

/**
 * Click handler that passes the holder's current category to the adapter's category action's
 * applyCategory, always with false.
 */
class CategoryFollowListener implements View.OnClickListener {
    final ProgramCategoryHolder holder;

    CategoryFollowListener(ProgramCategoryHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // A holder with no bound category ignores the click.
        ArticleCategory category = holder.getCategory();
        if (category != null)
            holder.adapter.articleManager.applyCategory(category, false);
    }
}
