/*
 * List view created by FriendQuickMatingListView; its only change from LoadMoreListView is a top
 * gap sized by the friendly_meeting_head_gap dimension, in pixels.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Context;

import cn.ixletro.dig.R;
import cn.ixletro.dig.ui.view.LoadMoreListView;

class FriendQuickMatingItemView extends LoadMoreListView {
    final FriendQuickMatingListView owner;

    FriendQuickMatingItemView(FriendQuickMatingListView owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public int getTopGapViewHeight() {
        return getResources().getDimensionPixelSize(R.dimen.friendly_meeting_head_gap);
    }
}
