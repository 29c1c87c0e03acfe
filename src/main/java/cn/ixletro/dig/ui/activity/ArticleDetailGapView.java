/*
 * List view made by ArticleDetailListView that reports the title_bar_height dimension, in pixels,
 * as its top gap view height.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Context;

import cn.ixletro.dig.R;
import cn.ixletro.dig.ui.view.LoadMoreListView;

class ArticleDetailGapView extends LoadMoreListView {

    final ArticleDetailListView listView;

    ArticleDetailGapView(ArticleDetailListView listView, Context context) {
        super(context);
        this.listView = listView;
    }

    @Override
    public int getTopGapViewHeight() {
        return getResources().getDimensionPixelSize(R.dimen.title_bar_height);
    }

}
