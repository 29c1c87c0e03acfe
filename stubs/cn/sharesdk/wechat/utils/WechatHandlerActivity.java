// Stand-in for ShareSDK: the activity the WeChat client calls back into.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Takes the answer the WeChat client sends back (the response extras _wxapi_command_type: 1 sign-in,
 * 2 share; _wxapi_baseresp_errcode: 0 done, -2 cancelled, other codes failed;
 * _wxapi_baseresp_transaction: the platform that asked, Wechat or WechatMoments), hands it to that
 * platform's listener and closes. Opened without an answer it only closes.
 */
public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleResponse(getIntent());
        finish();
    }

    private void handleResponse(Intent intent) {
        if (intent == null || !intent.hasExtra("_wxapi_command_type")) {
            return;
        }
        int action = intent.getIntExtra("_wxapi_command_type", 0) == 1
                ? Platform.ACTION_AUTHORIZING : Platform.ACTION_SHARE;
        String name = WechatMoments.NAME.equals(intent.getStringExtra("_wxapi_baseresp_transaction"))
                ? WechatMoments.NAME : Wechat.NAME;
        ShareSDK.initSDK(this);
        ShareSDK.getPlatform(this, name).onClientResponse(action, intent.getIntExtra("_wxapi_baseresp_errcode", 0));
    }
}
