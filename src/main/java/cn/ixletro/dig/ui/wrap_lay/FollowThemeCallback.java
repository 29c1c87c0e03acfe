/*
 * Takes the result of loading the user's followed themes and copies it into the owning
 * ThemeTabLay's shared themes list and header pager.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

import java.util.List;

class FollowThemeCallback implements DataListener {
	final ThemeTabLay owner;

	FollowThemeCallback(ThemeTabLay owner) {
		this.owner = owner;
	}

	@Override
	public void onStart() {
		// Header views are hidden during loading only when no themes are held yet, so a reload
		// keeps the old content on screen.
		if (owner.themes.isEmpty()) {
			owner.emptyView.setVisibility(View.GONE);
			owner.attentionPager.setVisibility(View.GONE);
		}
	}

	/**
	 * On failure nothing changes, so views hidden in onStart stay hidden.
	 */
	@Override
	public void onFail(DataFail data) {
	}

	@Override
	public void onSuccess(DataSuccess data) {
		if (owner.activity.isFinishing()) {
			return;
		}

		if (data.data == null) {
			return;
		}

		List<SocialTheme> topics = (List<SocialTheme>) data.data;
		// The list is replaced, not appended to. Both header views are shown before the pager gets
		// the list.
		owner.themes.clear();
		if (topics != null) {
			owner.themes.addAll(topics);
		}
		owner.emptyView.setVisibility(View.VISIBLE);
		owner.attentionPager.setVisibility(View.VISIBLE);
		owner.attentionPager.setData(owner.themes);
	}
}
