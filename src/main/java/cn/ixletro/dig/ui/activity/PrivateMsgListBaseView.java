/*
 * Load-more list for private messages whose createHeaderView factory returns a LoadMoreFooterView
 * bound to this list. It keeps a reference to the activity for its subclasses.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Context;

import cn.ixletro.dig.ui.view.LoadMoreListView;
import cn.ixletro.dig.ui.view.RefreshHeaderBase;

class PrivateMsgListBaseView extends LoadMoreListView {

    /**
     * 外部访问
     */
    final PrivateMsgActivity activity;

    /**
     * 构造
     */
    public PrivateMsgListBaseView(PrivateMsgActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected RefreshHeaderBase createHeaderView(Context context) {
        return new LoadMoreFooterView(this, context);
    }
}
