/*
 * Switches the theme row's comment icon between its set and unset images as the touch callback
 * reports the secondary (edit) button shown or hidden, in every status.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

class SecondaryIconToggleCallback implements ViewEventListener {
    final SocialThemeHolder2 holder;

    SecondaryIconToggleCallback(SocialThemeHolder2 holder) {
        this.holder = holder;
    }

    @Override
    public void onViewShown(View v) {
        holder.commentIcon.setImageResource(R.drawable.theme_comment_set);
    }

    @Override
    public void onViewHidden(View v) {
        holder.commentIcon.setImageResource(R.drawable.theme_comment_unset);
    }
}
