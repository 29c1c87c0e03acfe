/*
 * Switches the theme row's like icon between its set and unset images as the touch callback
 * reports the primary button shown or hidden; the holder registers it only for status "1".
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

class PrimaryIconToggleCallback implements ViewEventListener {
    final SocialThemeHolder2 holder;

    PrimaryIconToggleCallback(SocialThemeHolder2 holder) {
        this.holder = holder;
    }

    @Override
    public void onViewShown(View v) {
        holder.likeIcon.setImageResource(R.drawable.theme_polite_set);
    }

    @Override
    public void onViewHidden(View v) {
        holder.likeIcon.setImageResource(R.drawable.theme_polite_unset);
    }
}
