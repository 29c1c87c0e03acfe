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
	
	final CampaignResultActivity activity3;
	
	/**
	 * act supplies share data and reporting; act3 goes to the ShareHelper base.
	 */
	CampaignResultShareListener(CampaignResultActivity act, Activity act3) {
		super(act3);
		
		activity3 = act;
	}

	@Override
	public ParamShare getParamShare() {
		ParamShare p = null;
		
		// Both detail and result are needed. If either is missing, no share data is built and null
		// is returned.
		if (activity3.activityDetail != null && activity3.activityResult != null) {
			ParamShare pShare = new ParamShare();
			pShare.source = "active";
			pShare.id = activity3.activityDetail.id;
			
			// 新浪
			pShare.paramSina = new ParamSina();
			pShare.paramSina.title = activity3.activityDetail.name;
			pShare.paramSina.imgUrl = FormatUtils.withBaseUrl(activity3.activityResult.resultPic);
			// Sina and WeChat use the same link, keyed by the activity id.
			pShare.paramSina.link = String.format(
					"http://web.app.example/web/lb/activity_share?activityId=%s",
					activity3.activityDetail.id);
			// 微信
			pShare.paramWechat = new ParamWechat();
			pShare.paramWechat.imgUrl = FormatUtils.withBaseUrl(activity3.activityResult.resultPic);
			pShare.paramWechat.title = activity3.activityDetail.name;
			// Only WeChat gets a description, taken from the result text.
			pShare.paramWechat.desc = activity3.activityResult.result;
			pShare.paramWechat.shareUrl = String.format(
					"http://web.app.example/web/lb/activity_share?activityId=%s",
					activity3.activityDetail.id);
			
			p = pShare;
		}
		
		return p;
	}
	
	@Override
	protected void reportShare(Platform p) {
		super.reportShare(p);
		
		if (p != null && activity3.activityResult != null) {
			String name = p.getName();
			// Reports against the result id, using other for an unnamed platform.
			String pforSt = name == null ? "other" : name;
			activity3.campaignService.shareResult(activity3,
					activity3.activityResult.id, pforSt, new CampaignResultJoinCallback(this));
		}
	}
}
