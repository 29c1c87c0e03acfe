/*
 * Restyles the join button as a watched view appears or disappears: shown gives it the popup edit
 * text colour and background, hidden the theme colour with an outlined background.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

/**
 * 视图显示状态变化
 */
class CampaignDetailTabStateListener implements ViewEventListener {
	
	final CampaignDetailActivity activity;
	
	CampaignDetailTabStateListener(CampaignDetailActivity act) {
		activity = act;
	}

	@Override
	public void onViewShown(View view) {
		activity.joinButton.setTextColor(
				activity.getResources().getColor(R.color.popup_edit_text));
		activity.joinButton.setBackgroundResource(R.drawable.selector_popup_edit);
	}

	@Override
	public void onViewHidden(View view) {
		activity.joinButton.setTextColor(
				activity.getResources().getColor(R.color.text_theme));
		activity.joinButton.setBackgroundResource(R.drawable.selector_popup_theme_outline);
	}
}
