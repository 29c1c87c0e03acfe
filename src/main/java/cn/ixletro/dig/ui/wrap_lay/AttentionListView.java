/*
 * A ListViewFriendly whose createListView returns an AttentionListInnerView, passing itself as the
 * inner view's owner. It keeps the RelativeLayout that created it.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.widget.RelativeLayout;

import cn.ixletro.dig.ui.view.LoadMoreListView;

class AttentionListView extends ListViewFriendly {
    final RelativeLayout owner;

    AttentionListView(RelativeLayout owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected LoadMoreListView createListView(Context context) {
        return new AttentionListInnerView(this, context);
    }
}
