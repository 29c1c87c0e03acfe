/*
 * ShareHelper for the comment screen that shares CommentV3Activity's paramShare. After
 * authorization it selects the share slot for the platform: Weibo selects 0, WeChat Moments 1 and
 * WeChat 2, while other platforms select nothing. A reported share, a failed authorization or a
 * cancel without an account all end the screen through finishWithResult.
 */
package cn.ixletro.dig.ui.activity;

import android.app.Activity;

import cn.ixletro.dig.logic.ParamShare;
import cn.ixletro.dig.logic.ShareHelper;
import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.util.UiHelper;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.ixletro.dig.R;

class CommentV3ShareListener extends ShareHelper {
	
	final CommentV3Activity commentActivity;
	
	CommentV3ShareListener(CommentV3Activity activity, Activity hostActivity) {
		super(hostActivity);
		commentActivity = activity;
	}
	
	@Override
	public ParamShare getParamShare() {
		return commentActivity.extraData.paramShare;
	}
	/** 授权成功后按平台选中对应的分享目标 */
	@Override
	protected void onAuthorizedWithAccount(Platform platform) {
		if (platform != null) {
			UiHelper.showToastRes(R.string.share_authorized, true);
			DebugLog.traceMessage("plat name = "+platform.getName());
			if (SinaWeibo.NAME.equals(platform.getName())) {
				commentActivity.selectShare(0);
			}
			else if (Wechat.NAME.equals(platform.getName())) {
				commentActivity.selectShare(2);
			}
			else if (WechatMoments.NAME.equals(platform.getName())) {
				commentActivity.selectShare(1);
			}
		}
	}
	
	@Override
	protected void reportShare(Platform platform) {
		// The base report runs first, so the screen is closed only after the share has been
		// reported.
		super.reportShare(platform);
		
		commentActivity.finishWithResult();
	}
	
	@Override
	protected void onAuthFailed(Platform platform) {
		commentActivity.finishWithResult();
	}
	
	@Override
	protected void onAuthCanceledNoAccount(Platform platform) {
		commentActivity.finishWithResult();
	}
}
