/*
 * Handles a row tap by reading the tagged item and routing to the category page with its id and
 * type.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.ArticleCategory;
import cn.ixletro.dig.logic.router.ActivityRouter;

/**
 * Opens a followed category. The row's item is under R.id.tag_ref.
 */
class UserActionListener implements View.OnClickListener {
    final MyAttentionListActivity activity;

    UserActionListener(MyAttentionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Object item = v.getTag(R.id.tag_ref);
        // instanceof is false for a null tag, so rows without an ArticleCategory tag do nothing.
        if (item instanceof ArticleCategory) {
            ArticleCategory category = (ArticleCategory) item;
            ActivityRouter.getInstance().openArticleCategory(activity, category.id, category.type);
        }
    }
}
