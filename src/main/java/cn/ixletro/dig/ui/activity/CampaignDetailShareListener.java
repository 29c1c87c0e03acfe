/*
 * Share helper for the campaign detail screen: it builds share parameters from the loaded detail,
 * toasts a notice after Sina Weibo authorization, and after each share reports it to the campaign
 * service, with CampaignDetailJoinCallback handling the reply.
 */
package cn.ixletro.dig.ui.activity;

import android.app.Activity;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.ParamShare;
import cn.ixletro.dig.logic.ShareHelper;
import cn.ixletro.dig.util.UiHelper;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;

/**
 * 活动详情共享监听
 */
class CampaignDetailShareListener extends ShareHelper {

	final CampaignDetailActivity detailActivity;

	CampaignDetailShareListener(CampaignDetailActivity act, Activity act2) {
		super(act2);

		detailActivity = act;
	}

	@Override
	public ParamShare getParamShare() {
		// Returns null until a detail has loaded.
		return detailActivity.activityDetail != null ? detailActivity.activityDetail.getParamForShare() : null;
	}

	@Override
	protected void onAuthorizedWithAccount(Platform p) {
		if (p != null && SinaWeibo.NAME.equals(p.getName())) {
			UiHelper.showToastRes(R.string.message_bind_sina, true);
		}
	}

	@Override
	protected void reportShare(Platform p) {
		super.reportShare(p);

		if (p != null && detailActivity.activityDetail != null) {
			String name = p.getName();
			// A platform without a name is reported as "other"; nothing is reported without a
			// platform or a loaded detail.
			String pforSt = name == null ? "other" : name;
			detailActivity.campaignService.shareActivity(detailActivity,
					detailActivity.activityDetail.id, pforSt, new CampaignDetailJoinCallback(this));
		}
	}
}
