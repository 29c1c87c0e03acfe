package cn.ixletro.dig.ui.activity;

import android.app.Activity;

import cn.ixletro.dig.logic.ParamShare;
import cn.ixletro.dig.logic.ShareHelper;
import cn.sharesdk.framework.Platform;

/**
 * Uses the share helper's success callback to carry out third-party login.
 */
class LoginPlatformAuthListener extends ShareHelper {

    final LoginActivity activity5;

    LoginPlatformAuthListener(LoginActivity activity5, Activity context) {
        super(context);
        this.activity5 = activity5;
    }

    @Override
    protected void onSinaShareSuccess(Platform platform) {
        // A null platform is ignored.
        if (platform != null) {
            activity5.loginWithPlatform(platform);
        }
    }

    @Override
    public ParamShare getParamShare() {
        // No share parameters are supplied here.
        return null;
    }
}
