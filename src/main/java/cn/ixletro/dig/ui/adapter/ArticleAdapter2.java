/*
 * Adapter for lists of Article items. Each row is inflated from the article list item layout, and
 * each row gets a new ArticleHolder that keeps a reference to this adapter.
 */
package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Article;

/**
 * 文章列表的适配器
 * 
 */
public class ArticleAdapter2 extends ListStateAdapter<Article>{
	
	/**
	 * 创建资讯文章适配器
	 * @param context 应用上下文
	 */
	public ArticleAdapter2(Context context) {
		super(context);
	}
	
	@Override
	public View createItemView(int type) {
		// Passing a null parent inflates the row layout detached; the list attaches it later.
		return LayoutInflater.from(context)
				.inflate(R.layout._factory_article_list_item_2, null);
	}
	
	@Override
	public ViewHolder<Article> createViewHolder(int viewType) {
		return new ArticleHolder(this);
	}

}
