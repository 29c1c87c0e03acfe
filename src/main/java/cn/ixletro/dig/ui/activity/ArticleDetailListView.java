/*
 * ListViewFriendly wrapper for ArticleDetailActivity. Its createListView override supplies an
 * ArticleDetailGapView, so the inner list uses the title bar height as its top gap.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Context;

import cn.ixletro.dig.ui.view.LoadMoreListView;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;

class ArticleDetailListView extends ListViewFriendly {

    final ArticleDetailActivity activity;

    ArticleDetailListView(ArticleDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected LoadMoreListView createListView(Context context) {
        return new ArticleDetailGapView(this, context);
    }
}
