/*
 * Backs a list of social themes, creating SocialThemeViewHolder2 rows from the social_theme_4_item
 * layout. Follow taps from a row reach syncFollow, which passes the theme's id, name and manager
 * id to a ThemeFollowAction built once per adapter; updateFollowState applies a known follow
 * result to the matching item and refreshes its row.
 */
package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.ui.wrap_lay.ThemeFollowAction;

public class SocialThemeAdapter4 extends ListStateAdapter<SocialTheme> {

    private ThemeFollowAction themeFollowHelper;

    public SocialThemeAdapter4(Context context) {
        super(context);

        themeFollowHelper = new ThemeFollowAction(context);
    }

    @Override
    public ViewHolder<SocialTheme> createViewHolder(int type) {
        return new SocialThemeViewHolder2(this);
    }

    @Override
    public View createItemView(int type) {
        return LayoutInflater.from(context).inflate(R.layout.social_theme_4_item, null);
    }

    void syncFollow(SocialTheme theme, boolean follow) {
        themeFollowHelper.followTheme(theme.themeId, theme.name, theme.managerId, follow);
    }

    public void updateFollowState(String themeId, boolean follow) {
        // Nothing changes for an empty id, no items or an unknown theme; otherwise following adds
        // one to attentionCount and unfollowing subtracts one, e.g. 20 becomes 19.
        if (TextUtils.isEmpty(themeId) || items == null) {
            return;
        }

        int index = items.indexOf(new SocialTheme(themeId));
        if (index != -1) {
            SocialTheme theme = items.get(index);
            theme.setBeFollowed(follow);
            theme.attentionCount += (follow ? 1 : -1);

            replaceItem(theme, true);
        }
    }
}
