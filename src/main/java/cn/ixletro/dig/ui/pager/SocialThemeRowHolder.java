/*
 * Binds one row list to its SocialThemeRowView; a null list leaves the row showing its previous
 * themes.
 */
package cn.ixletro.dig.ui.pager;

import android.view.View;

import cn.ixletro.dig.data.model.SocialTheme;

import java.util.List;

class SocialThemeRowHolder extends com.b.a.h<List<SocialTheme>> {
	SocialThemeRowView row;
	final SocialThemeRowAdapter adapter;

	SocialThemeRowHolder(SocialThemeRowAdapter owner) {
		adapter = owner;
	}

	@Override
	public void a(View view) {
		// The cast holds because SocialThemeRowAdapter.b creates SocialThemeRowView pages.
		row = (SocialThemeRowView) view;
	}

	@Override
	public void a(List<SocialTheme> list, int position) {
		if (list != null) {
			row.bind(list);
		}
	}
}
