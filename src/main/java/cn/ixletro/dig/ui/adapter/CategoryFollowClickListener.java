/*
 * Flips the follow state of the category bound to an ArticleCategoryHolder2 when its follow
 * control is clicked, and passes the category with the new state to the adapter's service.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.data.model.ArticleCategory;

class CategoryFollowClickListener implements View.OnClickListener{
    final ArticleCategoryHolder2 holder;

    CategoryFollowClickListener(ArticleCategoryHolder2 holder){
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ArticleCategory article = holder.getArticle();
        // If the holder has no bound category, the click does nothing. The new state is the
        // inverse of isHasAttentioned at the moment of the click.
        if(article!=null){
            // toggle the current follow state
            boolean attentioned = !article.isHasAttentioned();
            holder.adapter.service.applyCategory(article,attentioned);
        }
    }
}
