/*
 * Toggles the follow state of one category from the search screen: each tap reads the category's
 * current attention flag and asks the activity's pageHelper to apply the opposite value.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.data.model.ArticleCategory;

class CategoryFollowClickListener implements View.OnClickListener {
    final GlobalSearchActivity activity;
    final ArticleCategory category;

    CategoryFollowClickListener(GlobalSearchActivity activity, ArticleCategory category) {
        this.activity = activity;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        final boolean attention = !category.isHasAttentioned();
        activity.pageHelper.applyCategory(category, attention);
    }
}
