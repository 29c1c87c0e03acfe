/*
 * A LoadMoreListView whose top gap equals the common header height, so list content starts below
 * the header; it keeps a reference to the AttentionListView that created it.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;

import cn.ixletro.dig.R;
import cn.ixletro.dig.ui.view.LoadMoreListView;

class AttentionListInnerView extends LoadMoreListView {
    final AttentionListView owner;

    AttentionListInnerView(AttentionListView owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public int getTopGapViewHeight() {
        return getResources().getDimensionPixelSize(R.dimen.common_header_height);
    }
}
