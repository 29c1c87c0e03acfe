/*
 * Supplies article rows for a list: each row inflates article_item and is bound by an
 * ArticleViewHolder. The listing type and type id given to setNewType are kept here for
 * ArticleClickListener to copy onto the article it opens. incrementCommentCount finds a loaded
 * article by id, raises its comment count and passes it to replaceItem.
 */
package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Article;

import java.util.List;

public class ArticleAdapter extends ListStateAdapter<Article> {
    String newType;
    String newTypeId;

    public ArticleAdapter(Context context) {
        super(context);
    }

    @Override
    public View createItemView(int position) {
        return LayoutInflater.from(context).inflate(R.layout.article_item, null);
    }

    public void incrementCommentCount(String articleId) {
        if (articleId == null)
            return;

        int index;
        List<Article> list = getItems();
        if (list != null) {
            // indexOf compares with equals, so a match depends on Article.equals accepting this
            // id-only probe.
            index = list.indexOf(new Article(articleId));
        } else {
            index = -1;
        }
        if (index != -1) {
            Article item = list.get(index);
            if (item != null) {
                item.commentsCount++;
                replaceItem(item, true);
            }
        }
    }

    public void setNewType(String type, String newTypeId) {
        this.newType = type;
        this.newTypeId = newTypeId;
    }

    @Override
    public ViewHolder<Article> createViewHolder(int position) {
        return new ArticleViewHolder(this);
    }
}
