/*
 * Opens the article bound to a tapped row, first writing the adapter's newType and newTypeId onto
 * that Article object itself; before ArticleViewHolder.bindData sets the tag it is null and the
 * tap does nothing.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Article;
import cn.ixletro.dig.logic.router.ActivityRouter;

class ArticleClickListener implements View.OnClickListener {
    final ArticleViewHolder holder;

    ArticleClickListener(ArticleViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Object object = holder.itemClickView.getTag(R.id.tag_1);
        if (object != null) {
            Article detail = (Article) object;
            detail.newType = holder.adapter.newType;
            detail.newTypeId = holder.adapter.newTypeId;
            // The adapter's context must be an Activity, or this cast throws ClassCastException.
            ActivityRouter.getInstance().openArticle((Activity) holder.adapter.context, detail);
        }
    }
}
