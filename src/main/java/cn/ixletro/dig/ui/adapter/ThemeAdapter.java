/*
 * Adapter for SocialTheme lists. It inflates the theme item layout for each row and pairs it with
 * a SocialThemeHolder3. applyTheme passes follow requests from the rows to a ThemeFollowAction.
 */
package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.ui.wrap_lay.ThemeFollowAction;

/**
 * 话题列表的适配器
 */
public class ThemeAdapter extends ListStateAdapter<SocialTheme> {

	/**
	 * One follow helper per adapter, built with the same context, is shared by all rows.
	 */
	private ThemeFollowAction helper;

	/**
	 * 创建话题适配器
	 * @param context UI上下文
	 */
	public ThemeAdapter(Context context) {
		super(context);
		this.helper = new ThemeFollowAction(context);
	}

	/**
	 * Called by SocialThemeCoverClickListener. A null theme is ignored; otherwise the theme's id,
	 * name and manager id go to followTheme with the flag set to true.
	 */
	void applyTheme(SocialTheme theme) {
		if (theme == null) return;

		helper.followTheme(theme.themeId, theme.name, theme.managerId, true);
	}

	@Override
	public View createItemView(int type) {
		return LayoutInflater.from(context)
				.inflate(R.layout._factory_theme_item_3, null);
	}

	@Override
	public ViewHolder<SocialTheme> createViewHolder(int viewType) {
		return new SocialThemeHolder3(this);
	}

}
