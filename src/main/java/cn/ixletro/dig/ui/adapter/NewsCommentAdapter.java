/*
 * Supplies the comment list: each row is inflated from the news_comment layout and bound by a
 * NewsCommentHolder that keeps a reference back to this adapter.
 */
package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.NewsComment;

public class NewsCommentAdapter extends ListStateAdapter<NewsComment> {

    public NewsCommentAdapter( Context context) {
        super( context);
    }

    @Override
    public View createItemView(int i) {
        return LayoutInflater.from(context).inflate(R.layout.news_comment, null);
    }

    @Override
    public ViewHolder<NewsComment> createViewHolder(int i) {
        return new NewsCommentHolder(this);
    }
}
