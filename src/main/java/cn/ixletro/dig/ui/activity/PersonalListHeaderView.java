/*
 * Load-more list for the personal page that reports a top gap height of 0, whereas
 * PrivateMsgHeaderView reports the title bar height.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Context;

import cn.ixletro.dig.ui.view.LoadMoreListView;

class PersonalListHeaderView extends LoadMoreListView {

    /**
     * 外部访问
     */
    final PersonalListView owner;

    /**
     * 构造
     */
    PersonalListHeaderView(PersonalListView owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public int getTopGapViewHeight() {
        return 0;
    }
}
