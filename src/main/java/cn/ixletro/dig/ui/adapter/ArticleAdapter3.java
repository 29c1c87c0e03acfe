/*
 * Declares an abstract list adapter for Article items that only forwards the context to
 * ListStateAdapter.
 */
package cn.ixletro.dig.ui.adapter;

import android.content.Context;

import cn.ixletro.dig.data.model.Article;

/**
 * @description
 * 文章列表适配器
 */
public abstract class ArticleAdapter3 extends ListStateAdapter<Article> {
    public ArticleAdapter3(Context context) {
        super(context);
    }
}
