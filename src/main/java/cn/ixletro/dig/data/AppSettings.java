package cn.ixletro.dig.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.ixletro.dig.data.model.PayContacts;
import cn.ixletro.dig.data.model.PerformArea;
import cn.ixletro.dig.ui.JoyApp;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's settings, kept in one SharedPreferences file. Every value has a default, so a
 * setting never written reads as that default.
 */
public class AppSettings {
    private static final String PREFS_NAME = "app_settings";

    private static SharedPreferences prefs() {
        return JoyApp.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static String getString(String key) {
        return prefs().getString(key, null);
    }

    private static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    private static int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    private static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    private static long getLong(String key) {
        return prefs().getLong(key, 0L);
    }

    private static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    private static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /**
     * True once putBoolean(key, true) has marked a guide or overlay as seen.
     */
    public static boolean isSkipped(String key) {
        return getBoolean(key, false);
    }

    /**
     * A Gson list stored under key; an empty list when none is stored.
     */
    private static <T> List<T> getList(String key, TypeToken<List<T>> type) {
        String json = getString(key);
        List<T> list = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                list = JoyApp.getInstance().getGson().fromJson(json, type.getType());
            } catch (RuntimeException e) {
                list = null;
            }
        }
        return list == null ? new ArrayList<T>() : list;
    }

    private static void putList(String key, List<?> list) {
        putString(key, list == null ? null : JoyApp.getInstance().getGson().toJson(list));
    }

    /** 服务器下发的地址与参数 */
    public static void setImageUrl(String url) {
        putString("imageUrl", url);
    }

    /**
     * The image base URL from the home data, put before relative image paths.
     */
    public static String getBaseUrl() {
        return getString("imageUrl");
    }

    public static void setVideoUrl(String url) {
        putString("videoUrl", url);
    }

    /**
     * The video base URL from the home data, put before relative video paths.
     */
    public static String getCdnUrl() {
        return getString("videoUrl");
    }

    public static void setVoiceUrl(String url) {
        putString("voiceUrl", url);
    }

    /**
     * The voice base URL from the home data, put before relative voice paths.
     */
    public static String getApiUrl() {
        return getString("voiceUrl");
    }

    public static void setShootScore(int score) {
        putInt("shootScore", score);
    }

    /**
     * Score one shoot gives; each of these reads the same home-data value.
     */
    public static int getShootScore() {
        return getInt("shootScore", 0);
    }

    public static void setAwardScore(int score) {
        putInt("awardScore", score);
    }

    /**
     * Score one lottery draw costs, from the home data.
     */
    public static int getAwardScore() {
        return getInt("awardScore", 0);
    }

    /**
     * Score a ticket order earns; none is sent by the server, so it reads 0 until set.
     */
    public static int getBonusPoints() {
        return getInt("bonusPoints", 0);
    }

    public static void setThemeSmallMgrCount(int count) {
        putInt("themeSmallMgrCount", count);
    }

    /**
     * Most small managers one theme may have, from the home data.
     */
    public static int getMaxMembers() {
        return getInt("themeSmallMgrCount", 0);
    }

    /**
     * Hours an advert stays hidden after the user closes it.
     */
    public static void setAdCloseTime(int hours) {
        putInt("adCloseTime", hours);
    }

    public static void setCountDownOrder(int value) {
        putInt("countDownOrder", value);
    }

    /**
     * Epoch milliseconds of the last time an advert was closed.
     */
    public static void setAdvertClosedTime(long time) {
        putLong("advertClosedTime", time);
    }

    /**
     * False while the adCloseTime window after the last close is still running.
     */
    public static boolean isAdEnabled() {
        long closed = getLong("advertClosedTime");
        return closed <= 0 || System.currentTimeMillis() - closed >= getInt("adCloseTime", 0) * 3600000L;
    }

    /** 阅读设置 */
    public static boolean isBarrageEnabled() {
        return getBoolean("barrage", true);
    }

    public static void setBarrageEnabled(boolean enabled) {
        putBoolean("barrage", enabled);
    }

    public static boolean isNightMode() {
        return getBoolean("nightMode", false);
    }

    public static void setNightMode(boolean night) {
        putBoolean("nightMode", night);
    }

    /**
     * Text size in sp: 13, 15 (the default) or 17.
     */
    public static int getFontSize() {
        return getInt("fontSize", 15);
    }

    public static void setFontSize(int size) {
        putInt("fontSize", size);
    }

    public static void setAutoLoadImages(boolean autoLoad) {
        putBoolean("autoLoadImages", autoLoad);
    }

    /**
     * True once images are set not to load by themselves.
     */
    public static boolean isNoImageMode() {
        return !getBoolean("autoLoadImages", true);
    }

    /**
     * Whether to warn before playing video on a mobile network.
     */
    public static boolean isNetRemindEnabled() {
        return getBoolean("netRemind", true);
    }

    public static boolean isSoundOn() {
        return getBoolean("sound", true);
    }

    public static boolean isNotifyOn() {
        return getBoolean("notify", true);
    }

    /**
     * Saves the notification switch of the common settings.
     */
    public static void setToggleChecked(boolean checked) {
        putBoolean("notify", checked);
    }

    /**
     * A remind flag is on until clearFlag turns it off: while it is on, the confirm is shown.
     */
    public static void setFlag(String key) {
        putBoolean("flag_" + key, true);
    }

    public static void clearFlag(String key) {
        putBoolean("flag_" + key, false);
    }

    public static boolean isFlagSet(String key) {
        return getBoolean("flag_" + key, true);
    }

    /**
     * After setNoRemind the confirm for key is no longer shown, until clearNoRemind.
     */
    public static void setNoRemind(String key) {
        putBoolean("noRemind_" + key, true);
    }

    public static void clearNoRemind(String key) {
        putBoolean("noRemind_" + key, false);
    }

    public static boolean shouldShowConfirm(String key) {
        return !getBoolean("noRemind_" + key, false);
    }

    /** 首次启动 */
    public static boolean isIntroduceShown() {
        return getBoolean("introShown", false);
    }

    public static void setIntroShown(boolean shown) {
        putBoolean("introShown", shown);
    }

    public static boolean isActivated() {
        return getBoolean("activated", false);
    }

    public static void setActivated(boolean activated) {
        putBoolean("activated", activated);
    }

    /**
     * A value of the app's configuration; null when none is set.
     */
    public static String getValue(String key) {
        return getString("value_" + key);
    }

    /** 账户 */
    public static void saveLoginPhone(String phone) {
        putString("loginPhone", phone);
    }

    /**
     * The phone of the last login, offered again on the login screen.
     */
    public static String getSavedAccount() {
        return getString("loginPhone");
    }

    public static List<String> getPushTags() {
        return getList("pushTags", new TypeToken<List<String>>() {});
    }

    public static void savePushTags(List<String> tags) {
        putList("pushTags", tags);
    }

    /**
     * The category ids the user chose, comma separated; empty when none.
     */
    public static String getChosenCategoryIds() {
        String ids = getString("chosenCategoryIds");
        return ids == null ? "" : ids;
    }

    /** 已读与刷新时间（毫秒，除非另有说明） */
    public static void setRefreshTime(long time) {
        putLong("attentionRefreshTime", time);
    }

    public static long getAttentionRefreshTime() {
        return getLong("attentionRefreshTime");
    }

    /**
     * Unix seconds of the last count of new items in the followed feed.
     */
    public static void setNewCountTime(long seconds) {
        putLong("newCountTime", seconds);
    }

    public static long getLastUpdatedTime() {
        return getLong("newCountTime");
    }

    public static void saveRefreshTime(int index, long time) {
        putLong("homeTabRefreshTime_" + index, time);
    }

    public static long getHomeTabRefreshTime(int index) {
        return getLong("homeTabRefreshTime_" + index);
    }

    public static void setRefreshTime(int index, long time) {
        putLong("tabRefreshTime_" + index, time);
    }

    public static long getRefreshTime(int index) {
        return getLong("tabRefreshTime_" + index);
    }

    public static void setThemeTabRefreshTime(long time) {
        putLong("themeTabRefreshTime", time);
    }

    public static long getThemeTabRefreshTime() {
        return getLong("themeTabRefreshTime");
    }

    public static void savePerformRefreshTime(long time) {
        putLong("performRefreshTime", time);
    }

    public static long getPerformRefreshTime() {
        return getLong("performRefreshTime");
    }

    public static void saveMeetingRefreshTime(long time) {
        putLong("meetingRefreshTime", time);
    }

    public static long getMeetingRefreshTime() {
        return getLong("meetingRefreshTime");
    }

    /**
     * Unix seconds of the last message list refresh.
     */
    public static void setLastRefreshTime(int seconds) {
        putInt("messageRefreshTime", seconds);
    }

    /**
     * The read times below are Unix seconds, compared with the times of NewsTimeDetail.
     */
    public static void setRewardRefreshTime(long seconds) {
        putLong("awardReadTime", seconds);
    }

    public static long getAwardReadTime() {
        return getLong("awardReadTime");
    }

    public static void saveScoreRefreshTime(long seconds) {
        putLong("scoreReadTime", seconds);
    }

    public static long getScoreReadTime() {
        return getLong("scoreReadTime");
    }

    public static void setNewsCommentRefreshTime(long seconds) {
        putLong("commentReadTime", seconds);
    }

    public static long getCommentReadTime() {
        return getLong("commentReadTime");
    }

    public static void setAttentionMsgRefreshTime(int seconds) {
        putLong("attentionReadTime", seconds);
    }

    public static long getAttentionReadTime() {
        return getLong("attentionReadTime");
    }

    public static void setAdminMsgReadTime(long seconds) {
        putLong("adminMsgReadTime", seconds);
    }

    public static long getAdminMsgReadTime() {
        return getLong("adminMsgReadTime");
    }

    public static long getActivityReadTime() {
        return getLong("activityReadTime");
    }

    public static long getPrivateMsgReadTime() {
        return getLong("privateMsgReadTime");
    }

    /**
     * Epoch milliseconds of the last group chat message sent.
     */
    public static long getLastChatSendTime() {
        return getLong("lastChatSendTime");
    }

    public static void setLastChatSendTime(long time) {
        putLong("lastChatSendTime", time);
    }

    /** 已读内容 */
    public static void recordArticleRead(String articleId) {
        addToList("readArticles", articleId);
    }

    public static void markTopicViewed(String topicId) {
        addToList("viewedTopics", topicId);
    }

    public static List<String> getVisitedRowNos() {
        return getList("visitedRowNos", new TypeToken<List<String>>() {});
    }

    public static void addVisitedRowNo(String rowNo) {
        addToList("visitedRowNos", rowNo);
    }

    public static void clearVisitedRowNos() {
        putList("visitedRowNos", null);
    }

    /**
     * Adds value once; null or empty values are ignored.
     */
    private static void addToList(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            List<String> list = getList(key, new TypeToken<List<String>>() {});
            if (!list.contains(value)) {
                list.add(value);
                putList(key, list);
            }
        }
    }

    /** 演出与支付 */
    public static void saveAreas(List<PerformArea> areas) {
        putList("performAreas", areas);
    }

    public static List<PerformArea> getPerformAreas() {
        return getList("performAreas", new TypeToken<List<PerformArea>>() {});
    }

    public static int getPerformAreaId() {
        return getInt("performAreaId", 0);
    }

    public static void setPerformAreaId(int areaId) {
        putInt("performAreaId", areaId);
    }

    public static int getPayType() {
        return getInt("payType", 0);
    }

    public static void setPayType(int payType) {
        putInt("payType", payType);
    }

    public static PayContacts getLastPayContacts() {
        String json = getString("lastPayContacts");
        return TextUtils.isEmpty(json) ? null : JoyApp.getInstance().getGson().fromJson(json, PayContacts.class);
    }

    public static void setLastPayContacts(PayContacts contacts) {
        putString("lastPayContacts", contacts == null ? null : JoyApp.getInstance().getGson().toJson(contacts));
    }

    /**
     * Saves the sound switch of the common settings.
     */
    public static void setSoundOn(boolean on) {
        putBoolean("sound", on);
    }
}
