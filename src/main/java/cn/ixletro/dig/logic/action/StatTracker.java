/*
 * Single entry point for analytics, sending each call on to StatBridge and BaiduStats. Every
 * public method is first checked against isDisabled. Named events go through recordEvent, which
 * sends the same fixed id to both backends, so renaming a string changes the event recorded by
 * both. Error reports go only to StatBridge. Each one is a parameter map that starts from
 * buildCommonParams, is extended with the stat's fields, and is passed along with a numeric error
 * id. Page calls reach both backends, while trackActivity reaches StatBridge alone.
 */
package cn.ixletro.dig.logic.action;

import android.app.Activity;
import android.content.Context;

import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.util.NetworkUtils;

import java.util.HashMap;

public class StatTracker {

    public static void recordStarRating(Context context) {
        recordEvent(context, "STAR_RATING");
    }

    public static void recordViewLottery(Context context) {
        recordEvent(context, "VIEW_LOTTERY");
    }

    public static void recordViewMeetingDetail(Context context) {
        recordEvent(context, "VIEW_MEETING_DETAIL");
    }

    public static void recordMeetingGiveScore(Context context) {
        recordEvent(context, "MEETING_GIVE_SCORE");
    }

    public static void recordHomeAdShow(Context context) {
        recordEvent(context, "HOME_AD_SHOW");
    }

    public static void recordHomeAdClick(Context context) {
        recordEvent(context, "HOME_AD_CLICK");
    }

    /**
     * Runs setup for both backends, with StatBridge first. Call it before any page or event method
     * so the channel data is already attached.
     */
    public static void init() {
        if (!isDisabled()) {
            StatBridge.initAnalytics();
            BaiduStats.initStat();
        }
    }

    /**
     * Resume reaches both backends. Each call should be matched by pausePage for the same Activity
     * so their page sessions stay balanced.
     */
    public static void resumePage(Activity activity) {
        if (!isDisabled()) {
            StatBridge.resumePage(activity);
            BaiduStats.resumePage(activity);
        }
    }

    public static void pausePage(Activity activity) {
        if (!isDisabled()) {
            StatBridge.pausePage(activity);
            BaiduStats.pausePage(activity);
        }
    }

    /**
     * Reaches StatBridge only, because BaiduStats has no matching call.
     */
    public static void trackActivity(Activity context) {
        if (!isDisabled()) {
            StatBridge.trackActivity(context);
        }
    }

    /**
     * Every named event method funnels through here. As a result, each user action is counted once
     * in StatBridge and once in BaiduStats, under the same id string.
     */
    private static void recordEvent(Context context, String feature) {
        if (!isDisabled()) {
            StatBridge.recordEvent(context, feature);
            BaiduStats.recordEvent(context, feature);
        }
    }

    /**
     * A null stat is ignored. Each null string field becomes "", so the map never holds null
     * values. For example, interfaceName null, params "a=1", errorCode 500 and msg null give
     * {clientId, network, interfaceName "", params "a=1", errorCode "500", msg ""}, sent with
     * error id 500.
     */
    public static void recordServerError(ServerInterfaceStat stat) {
        if (stat != null && !isDisabled()) {
            HashMap<String, String> params = buildCommonParams();
            params.put("interfaceName", stat.interfaceName == null ? "" : stat.interfaceName);
            params.put("params", stat.params == null ? "" : stat.params);
            params.put("errorCode", String.valueOf(stat.errorCode));
            params.put("msg", stat.msg == null ? "" : stat.msg);
            StatBridge.recordError(JoyApp.getInstance(),"SEVER_INTERFACE_ERROR", params, stat.errorCode);
        }
    }

    /**
     * The throwable is stored as its toString text, or "" when null. The action number is used
     * both as a parameter and as the error id, so action 3 sends "3" and id 3.
     */
    public static void recordShareError(ShareErrorStat stat) {
        if (stat != null && !isDisabled()) {
            HashMap<String, String> params = buildCommonParams();
            params.put("platName", stat.platName == null ? "" : stat.platName);
            params.put("action", String.valueOf(stat.action));
            params.put("throwable", stat.throwable == null ? "" : stat.throwable.toString());
            StatBridge.recordError(JoyApp.getInstance(),"SHARE_ERROR", params, stat.action);
        }
    }

    /**
     * Returns a new map on each call, so callers can add to it freely. A missing client id or
     * network type is stored as "" and never as null.
     */
    private static HashMap<String, String> buildCommonParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        String clientId = NetworkUtils.getClientId(JoyApp.getInstance());
        String network = NetworkUtils.getNetworkType(JoyApp.getInstance());
        params.put("clientId", clientId == null ? "" : clientId);
        params.put("network", network == null ? "" : network);
        return params;
    }

    /**
     * This is the only gate for every public method. While it returns false, every call goes
     * through.
     */
    private static boolean isDisabled() {
        return false;
    }

    public static void recordRegister(Context context) {
        recordEvent(context, "REGISTER");
    }

    public static void recordLogin(Context context) {
        recordEvent(context, "LOGIN");
    }
    public static void recordSignIn(Context context) {
        recordEvent(context, "SIGN_IN");
    }
    public static void recordSendPost(Context context) {
        recordEvent(context, "SEND_POST");
    }
    public static void recordAddComment(Context context) {
        recordEvent(context, "ADD_COMMENT");
    }
    public static void recordCommentReply(Context context) {
        recordEvent(context, "COMMENT_REPLY");
    }

    public static void recordViewMyAttention(Context context) {
        recordEvent(context, "VIEW_MY_ATTENTION");
    }
    public static void recordAttentionStarCategory(Context context) {
        recordEvent(context, "ATTENTION_STAR_CATEGORY");
    }
    public static void recordAttentionTheme(Context context) {
        recordEvent(context, "ATTENTION_THEME");
    }
    public static void recordAttentionUser(Context context) {
        recordEvent(context, "ATTENTION_USER");
    }
    public static void recordChangeUserBg(Context context) {
        recordEvent(context, "CHANGE_USER_BG");
    }
    public static void recordChangeUserAvatar(Context context) {
        recordEvent(context, "CHANGE_USER_AVATAR");
    }
    public static void recordViewArticleDetail(Context context) {
        recordEvent(context, "VIEW_ARTICLE_DETAIL");
    }
    public static void recordViewPostDetail(Context context) {
        recordEvent(context, "VIEW_POST_DETAIL");
    }

    public static void recordViewSocialTrends(Context context) {
        recordEvent(context, "VIEW_SOCIAL_TRENDS");
    }
    public static void recordViewSocialPlan(Context context) {
        recordEvent(context, "VIEW_SOCIAL_PLAN");
    }
    public static void recordSendFlower(Context context) {
        recordEvent(context, "SEND_FLOWER");
    }
    public static void recordGroupChat(Context context) {
        recordEvent(context, "GROUP_CHAT");
    }
    public static void recordCreateTheme(Context context) {
        recordEvent(context, "CREATE_THEME");
    }
    public static void recordArticleShareToWeibo(Context context) {
        recordEvent(context, "ARTICLE_SHARE_TO_WEIBO");
    }
    public static void recordArticleShareToWechat(Context context) {
        recordEvent(context, "ARTICLE_SHARE_TO_WECHAT");
    }
    public static void recordPostShareToWeibo(Context context) {
        recordEvent(context, "POST_SHARE_TO_WEIBO");
    }
    public static void recordPostShareToWechat(Context context) {
        recordEvent(context, "POST_SHARE_TO_WECHAT");
    }

    public static void recordJoinActivity(Context context) {
        recordEvent(context, "JOIN_ACTIVITY");
    }

    public static void recordViewThemeMain(Context context) {
        recordEvent(context, "VIEW_THEME_MAIN");
    }

    public static void recordViewThemeDetail(Context context) {
        recordEvent(context, "VIEW_THEME_DETAIL");
    }
}
