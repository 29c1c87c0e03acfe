/*
 * Share helper for the campaign result screen: it builds Sina Weibo and WeChat share parameters
 * from the loaded detail and result, and after each share reports it to the campaign service by
 * result id, with CampaignResultJoinCallback handling the reply.
 */
package cn.ixletro.dig.ui.activity;

import android.app.Activity;

import cn.ixletro.dig.logic.ParamShare;
import cn.ixletro.dig.logic.ParamSina;
import cn.ixletro.dig.logic.ParamWechat;
import cn.ixletro.dig.logic.ShareHelper;
import cn.ixletro.dig.util.FormatUtils;
import cn.sharesdk.framework.Platform;

/**
 * 活动结果详情共享监听
 */
class CampaignResultShareListener extends ShareHelper {
	
	final CampaignResultActivity resultActivity;
	
	CampaignResultShareListener(CampaignResultActivity act, Activity act3) {
		super(act3);
		
		resultActivity = act;
	}

	@Override
	public ParamShare getParamShare() {
		ParamShare p = null;
		
		// Both detail and result must be loaded; otherwise null is returned, which
		// CampaignResultShareClickListener treats as nothing to share.
		if (resultActivity.activityDetail != null && resultActivity.activityResult != null) {
			ParamShare pShare = new ParamShare();
			pShare.source = "active";
			pShare.id = resultActivity.activityDetail.id;
			
			// 新浪
			pShare.paramSina = new ParamSina();
			pShare.paramSina.title = resultActivity.activityDetail.name;
			// Sina and WeChat get the same title, the result picture with the base URL added, and
			// a link carrying the detail id; WeChat also takes the result text as its description.
			pShare.paramSina.imgUrl = FormatUtils.withBaseUrl(resultActivity.activityResult.resultPic);
			pShare.paramSina.link = String.format(
					"http://web.app.example/web/lb/activity_share?activityId=%s",
					resultActivity.activityDetail.id);
			// 微信
			pShare.paramWechat = new ParamWechat();
			pShare.paramWechat.imgUrl = FormatUtils.withBaseUrl(resultActivity.activityResult.resultPic);
			pShare.paramWechat.title = resultActivity.activityDetail.name;
			pShare.paramWechat.desc = resultActivity.activityResult.result;
			pShare.paramWechat.shareUrl = String.format(
					"http://web.app.example/web/lb/activity_share?activityId=%s",
					resultActivity.activityDetail.id);
			
			p = pShare;
		}
		
		return p;
	}
	
	@Override
	protected void reportShare(Platform p) {
		super.reportShare(p);
		
		// Reporting needs only a platform and a result, not a loaded detail; a platform without a
		// name is reported as "other".
		if (p != null && resultActivity.activityResult != null) {
			String name = p.getName();
			String pforSt = name == null ? "other" : name;
			resultActivity.campaignService.shareResult(resultActivity,
					resultActivity.activityResult.id, pforSt, new CampaignResultJoinCallback(this));
		}
	}
}
