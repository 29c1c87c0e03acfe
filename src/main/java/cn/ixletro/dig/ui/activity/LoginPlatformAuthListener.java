/*
 * Uses the share helper's Sina success hook to continue a login: a non-null platform is handed to
 * loginWithPlatform. It supplies no share parameters and returns null.
 */
package cn.ixletro.dig.ui.activity;

import android.app.Activity;

import cn.ixletro.dig.logic.ParamShare;
import cn.ixletro.dig.logic.ShareHelper;
import cn.sharesdk.framework.Platform;

class LoginPlatformAuthListener extends ShareHelper {

    final LoginActivity loginActivity;

    LoginPlatformAuthListener(LoginActivity loginActivity, Activity context) {
        super(context);
        this.loginActivity = loginActivity;
    }

    @Override
    protected void onSinaShareSuccess(Platform platform) {
        if (platform != null) {
            loginActivity.loginWithPlatform(platform);
        }
    }

    @Override
    public ParamShare getParamShare() {
        return null;
    }
}
