/*
 * Handles taps on a theme row's follow area by sending the opposite of the bound theme's current
 * follow state to the adapter, so an unfollowed theme is sent follow=true; an unbound row does
 * nothing.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.data.model.SocialTheme;

class ThemeFollowClickListener2 implements View.OnClickListener {
    final SocialThemeViewHolder2 holder;

    ThemeFollowClickListener2(SocialThemeViewHolder2 vh) {
        holder = vh;
    }

    @Override
    public void onClick(View view) {
        SocialTheme theme = holder.getBoundTheme();
        if (theme != null) {
            boolean follow = !theme.isBeFollowed();
            holder.adapter.syncFollow(theme, follow);
        }
    }
}
