/*
 * Handles taps on rows of the attention list by opening the personal page of the user stored in
 * the row's view tag.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.AttentionUser;
import cn.ixletro.dig.logic.router.ActivityRouter;

/**
 * Opens a followed user's page. The row's item is under R.id.tag_ref.
 */
class ArticleActionListener implements View.OnClickListener {
    final MyAttentionListActivity activity;

    ArticleActionListener(MyAttentionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Object item = v.getTag(R.id.tag_ref);
        // A missing tag, or a tag of another type, is ignored, since instanceof is false for null.
        if (item instanceof AttentionUser) {
            ActivityRouter.getInstance().openPersonal(activity, ((AttentionUser) item).userId);
        }
    }
}
