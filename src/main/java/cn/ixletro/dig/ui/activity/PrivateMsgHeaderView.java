/*
 * Private message list whose top gap equals the title_bar_height dimension in pixels. It otherwise
 * behaves like PrivateMsgListBaseView.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Context;

import cn.ixletro.dig.R;

class PrivateMsgHeaderView extends PrivateMsgListBaseView {

    /**
     * 外部访问
     */
    final PrivateMsgListView owner;

    /**
     * 构造
     */
    PrivateMsgHeaderView(PrivateMsgListView owner, Context context) {
        super(owner.activity, context);
        this.owner = owner;
    }

    @Override
    public int getTopGapViewHeight() {
        return getResources().getDimensionPixelSize(R.dimen.title_bar_height);
    }
}
