// Stand-in for ShareSDK: the entry point that hands out the platforms and records shares.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Makes each platform once per start and keeps it until stopSDK. Accounts outlive a stop: they
 * are in the app's preferences.
 */
public class ShareSDK {

    /**
     * One share as a platform received it.
     */
    public static final class ShareRecord {
        public final String platform;
        public final Platform.ShareParams params;

        ShareRecord(String platform, Platform.ShareParams params) {
            this.platform = platform;
            this.params = params;
        }
    }

    /** Test hook: every share so far, oldest first. */
    public static final List<ShareRecord> SHARES = Collections.synchronizedList(new ArrayList<ShareRecord>());

    private static final String[] NAMES = { SinaWeibo.NAME, QQ.NAME, Wechat.NAME, WechatMoments.NAME };

    private static Context appContext;
    private static final Map<String, Platform> platforms = new LinkedHashMap<String, Platform>();

    /**
     * Starts the SDK for the app of this context; again with another app it starts afresh.
     */
    public static synchronized void initSDK(Context context) {
        Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        if (app != appContext) {
            appContext = app;
            platforms.clear();
        }
    }

    /**
     * Weibo, QQ, WeChat friends and WeChat moments, in that order.
     */
    public static synchronized Platform[] getPlatformList(Context context) {
        Platform[] list = new Platform[NAMES.length];
        for (int i = 0; i < NAMES.length; i++) {
            list[i] = getPlatform(context, NAMES[i]);
        }
        return list;
    }

    /**
     * The platform of that name, or null for an unknown name.
     */
    public static synchronized Platform getPlatform(Context context, String name) {
        if (appContext == null) {
            initSDK(context);
        }
        Platform platform = platforms.get(name);
        if (platform == null) {
            if (SinaWeibo.NAME.equals(name)) {
                platform = new SinaWeibo(appContext);
            } else if (QQ.NAME.equals(name)) {
                platform = new QQ(appContext);
            } else if (Wechat.NAME.equals(name)) {
                platform = new Wechat(appContext);
            } else if (WechatMoments.NAME.equals(name)) {
                platform = new WechatMoments(appContext);
            }
            if (platform != null) {
                platforms.put(name, platform);
            }
        }
        return platform;
    }

    /**
     * Drops the platforms; the next getPlatform makes them anew.
     */
    public static synchronized void stopSDK(Context context) {
        platforms.clear();
        appContext = null;
    }
}
