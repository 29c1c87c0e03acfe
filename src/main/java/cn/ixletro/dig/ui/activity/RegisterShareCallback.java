/*
 * ShareHelper subclass that RegisterActivity uses for sign-in. It supplies no share parameters,
 * and when onSinaShareSuccess reports a non-null Platform it passes that platform to
 * loginWithPlatform.
 */
package cn.ixletro.dig.ui.activity;

import android.app.Activity;

import cn.ixletro.dig.logic.ParamShare;
import cn.ixletro.dig.logic.ShareHelper;
import cn.sharesdk.framework.Platform;

class RegisterShareCallback extends ShareHelper {

    final RegisterActivity owner;

    RegisterShareCallback(RegisterActivity owner, Activity activity) {
        super(activity);
        this.owner = owner;
    }

    @Override
    public ParamShare getParamShare() {
        return null;
    }

    @Override
    protected void onSinaShareSuccess(Platform platform) {
        if (platform != null) {
            owner.loginWithPlatform(platform);
        }
    }
}
