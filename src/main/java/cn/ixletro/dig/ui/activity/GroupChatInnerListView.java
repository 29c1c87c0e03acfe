/*
 * The inner list that GroupChatListView builds. It keeps the chat list's header setup and reserves
 * a top gap as tall as the empty-title dimension resource, in pixels.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Context;

import cn.ixletro.dig.R;

class GroupChatInnerListView extends GroupChatListBaseView {

    final GroupChatListView owner;

    GroupChatInnerListView(GroupChatListView owner, Context context) {
        super(owner.activity, context);
        this.owner = owner;
    }

    @Override
    public int getTopGapViewHeight() {
        return getResources().getDimensionPixelSize(R.dimen.dimen_empty_title_height);
    }

}
