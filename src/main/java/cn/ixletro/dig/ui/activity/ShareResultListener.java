/*
 * Supplies ShareHelper with the share activity's shareParam and reacts to account authorization.
 * When the authorized platform is Sina Weibo, a bind-success toast appears. Share reporting is
 * passed to the parent unchanged.
 */
package cn.ixletro.dig.ui.activity;

import android.app.Activity;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.ParamShare;
import cn.ixletro.dig.logic.ShareHelper;
import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.util.UiHelper;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;

/**
 * Share result listener.
 */
class ShareResultListener extends ShareHelper {
    final ShareActivity shareActivity;
    
    ShareResultListener(ShareActivity activity, Activity context) {
        super(context);
        this.shareActivity = activity;
    }

    @Override
    public ParamShare getParamShare() {
        return shareActivity.shareParam;
    }
    
    @Override
    protected void onAuthorizedWithAccount(Platform platform) {
        // A null platform is ignored. Otherwise its name is logged and compared with
        // SinaWeibo.NAME, so other platforms authorize without any toast.
        if (platform != null) {
            DebugLog.traceMessage("plat name = " + platform.getName());
            if (SinaWeibo.NAME.equals(platform.getName())) {
                UiHelper.showToastRes(R.string.share_bind_success, true);
            }
        }
    }
    
    @Override
    protected void reportShare(Platform platform) {
        super.reportShare(platform);
    }
}
