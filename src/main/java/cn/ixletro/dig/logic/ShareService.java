package cn.ixletro.dig.logic;

import android.app.Activity;

import cn.sharesdk.framework.Platform;

/**
 * The comment composer's sharing, on ShareHelper: a text to WeChat friends or moments.
 */
public abstract class ShareService extends ShareHelper {

    public ShareService(Activity activity) {
        super(activity);
    }

    /**
     * WeChat is always available; another platform not yet authorized starts its authorization
     * and reads as unavailable for now.
     */
    public boolean isAvailable(Platform platform) {
        return isPlatformReady(platform);
    }

    /**
     * 分享文字到微信好友或朋友圈
     */
    public boolean shareTo(String content, boolean isMoments) {
        ParamWechat param = new ParamWechat();
        param.title = content;
        param.desc = content;
        return shareToWechat(param, isMoments);
    }

    /**
     * Closes the progress dialog a share left open.
     */
    public void release() {
        dismissLoading();
    }
}
