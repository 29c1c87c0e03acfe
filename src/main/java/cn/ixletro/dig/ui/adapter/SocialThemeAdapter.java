/*
 * List adapter for social themes. Each row is inflated from the topic follow layout and bound by a
 * SocialThemeHolder, whose follow clicks come back through followTheme to a ThemeFollowAction
 * built from the adapter's context. onThemeFlovered takes a theme id and raises that theme's
 * flover count in place.
 */
package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.ui.wrap_lay.ThemeFollowAction;

/**
 * 社交主题列表适配器
 *
 */
public class SocialThemeAdapter extends ListStateAdapter<SocialTheme> {

	private ThemeFollowAction themeFollower;

	public SocialThemeAdapter(Context context) {
		super(context);
        themeFollower = new ThemeFollowAction(context);
	}

	/**
	 * A null theme is ignored. Otherwise the theme's id, name and manager id are passed along,
	 * together with whether it is the current page.
	 */
	void followTheme(SocialTheme theme, boolean isCurrentPage) {
		if (theme != null) {
			themeFollower.followTheme(theme.themeId, theme.name, theme.managerId, isCurrentPage);
		}
	}

	@Override
	public View createItemView(int type) {
		return LayoutInflater.from(context).inflate(R.layout.topic_follow_list_item, null);
	}

	public void onThemeFlovered(String themeId) {
        if (TextUtils.isEmpty(themeId) || items == null) {
            return;
        }
        // Finds the item through a probe built from the id, so the match depends on
        // SocialTheme.equals. An empty id, a null list or a missing item changes nothing; a match
        // has its count raised by one and is put back through replaceItem.
        int position = items.indexOf(new SocialTheme(themeId));
        if (position != -1) {
            SocialTheme item = items.get(position);
            item.floverCount += 1;
            replaceItem(item, true);
        }
	}

	@Override
	public ViewHolder<SocialTheme> createViewHolder(int type) {
		return new SocialThemeHolder(this);
	}

}
