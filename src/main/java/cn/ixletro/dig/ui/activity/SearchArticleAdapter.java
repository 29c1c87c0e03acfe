/*
 * An article adapter for global search that reports the fixed count given at construction,
 * whatever data it holds, so the list asks for exactly that many rows.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Context;

import cn.ixletro.dig.ui.adapter.ArticleAdapter2;

class SearchArticleAdapter extends ArticleAdapter2 {

    final int count;

    final cn.ixletro.dig.ui.activity.GlobalSearchActivity activity;

    SearchArticleAdapter(cn.ixletro.dig.ui.activity.GlobalSearchActivity activity, Context context, int count) {
        super(context);
        this.activity = activity;
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }
}
