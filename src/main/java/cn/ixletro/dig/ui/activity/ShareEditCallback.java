/*
 * Adapts ShareHelper to the share-edit screen. The helper reads its share parameters from the
 * activity's shareParam, and once a share is reported the activity closes.
 */
package cn.ixletro.dig.ui.activity;

import android.app.Activity;

import cn.ixletro.dig.logic.ParamShare;
import cn.ixletro.dig.logic.ShareHelper;
import cn.sharesdk.framework.Platform;

/**
 * Share result listener with share info.
 */
class ShareEditCallback extends ShareHelper {
    final ShareEditActivity shareEditActivity;
    
    ShareEditCallback(ShareEditActivity activity, Activity context) {
        super(context);
        this.shareEditActivity = activity;
    }
    
    @Override
    public ParamShare getParamShare() {
        return shareEditActivity.shareParam;
    }
    
    @Override
    protected void reportShare(Platform platform) {
        // The parent report runs first, and then the screen finishes.
        super.reportShare(platform);
        shareEditActivity.finish();
    }
}
