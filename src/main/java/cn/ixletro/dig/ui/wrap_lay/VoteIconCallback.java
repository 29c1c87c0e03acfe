/*
 * Swaps one CommentMenu icon between its selected and normal drawable when the view-event callback
 * reports the view shown or hidden.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.util.ViewEventListener;

class VoteIconCallback implements ViewEventListener {
    final CommentMenu menu;
    final int index;
    final int selectedIcon;
    final int normalIcon;

    /**
     * The parameters are (selected, normal), so CommentMenu.bindVoteIcon passes its second
     * drawable first. index must have an icon in menu.iconViews, which holds keys 0 to 5.
     */
    VoteIconCallback(CommentMenu owner, int arrId, int iconRes1, int iconRes2) {
        this.menu = owner;
        this.index = arrId;
        this.selectedIcon = iconRes1;
        this.normalIcon = iconRes2;
    }

    @Override
    public void onViewShown(View v) {
        menu.iconViews.get(index).setImageResource(selectedIcon);
    }

    @Override
    public void onViewHidden(View v) {
        menu.iconViews.get(index).setImageResource(normalIcon);
    }
}
