package cn.ixletro.dig.ui.activity;

import android.app.Activity;

import cn.ixletro.dig.logic.ParamShare;
import cn.ixletro.dig.logic.ShareService;
import cn.sharesdk.framework.Platform;

/**
 * The comment screen's sharing: it shares the commented item and closes the screen once shared.
 */
class ShareServiceFactory extends ShareService {

	final CommentActivity activity;

	ShareServiceFactory(CommentActivity activity, Activity hostActivity) {
		super(hostActivity);
		this.activity = activity;
	}

	@Override
	public ParamShare getParamShare() {
		return activity.shareParams;
	}

	@Override
	protected void reportShare(Platform platform) {
		super.reportShare(platform);
		activity.finishAndNotify();
	}
}
