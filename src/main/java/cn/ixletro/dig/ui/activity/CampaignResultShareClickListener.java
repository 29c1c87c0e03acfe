/*
 * Shares the campaign result to WeChat through the screen's share helper; when no share parameters
 * exist yet the click does nothing.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.logic.ParamShare;

/**
 * 跳转结果分享
 */
class CampaignResultShareClickListener implements View.OnClickListener {
	
	final CampaignResultActivity activity;

	CampaignResultShareClickListener(CampaignResultActivity act) {
		activity = act;
	}
	
	@Override
	public void onClick(View v) {
		ParamShare p = activity.shareHelper.getParamShare();
		if (p != null) {
			activity.shareHelper.shareToWechat(p.paramWechat, true);
		}
	}
}
