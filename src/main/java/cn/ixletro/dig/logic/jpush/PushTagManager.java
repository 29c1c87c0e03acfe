/*
 * Keeps the user's JPush tags and alias in step with settings and login state. A tag change reads
 * the saved list from AppSettings, edits it and saves it back. The list is then joined, split into
 * a validated set and posted as message 1002. An alias is validated and posted as 1001.
 * PushMessageHandler makes the JPush calls, and the callbacks retry timeouts using the counters
 * held here.
 */
package cn.ixletro.dig.logic.jpush;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.data.model.User;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.push.PushPollService;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.util.Delimiter;
import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PushTagManager {

    /**
     * Blank input gives an empty list; otherwise every piece from the split is kept as is,
     * including empty middle pieces.
     */
    private static List<String> splitTags(String value, String regex) {
        List<String> tags = new ArrayList<>();
        if (value.isEmpty() || value.trim().isEmpty())
            return tags;
        String[] tagsArray = value.split(regex);
        if (tagsArray != null && tagsArray.length > 0) {
            for (String tag : tagsArray) {
                tags.add(tag);
            }
        }
        return tags;
    }

    /**
     * Saves an empty tag list, then posts an empty tag set and an empty alias string.
     */
    public static void clearTagsAndAlias() {
        setTagList(null);
        setAlias(null);
    }

    /**
     * Retry counters shared with TagCallback and AliasCallback; each callback raises its own
     * counter when it queues a retry and resets it on success, on giving up and on other errors.
     */
    static int tagRetryCount = 0;
    static int aliasRetryCount = 0;
    static TagAliasCallback aliasCallback = new AliasCallback();
    static TagAliasCallback tagCallback = new TagCallback();

    /**
     * AlarmManager cancels alarms whose PendingIntent matches this one, so the intent and request
     * code 0 must be the ones used when the alarm was set; the running service is then stopped as
     * well.
     */
    public static void cancelPollService(Context context) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, PushPollService.class);
        PendingIntent pendingIntent = PendingIntent.getService(
                context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        manager.cancel(pendingIntent);
        context.stopService(new Intent(context, PushPollService.class));

    }

    /**
     * A null user clears tags and alias; otherwise the user's tags replace the saved list and the
     * user's id becomes the alias.
     */
    public static void applyUser(User user) {
        if (user == null) {
            clearTagsAndAlias();
        } else {
            setTagList(user.jPushTags);
            setAlias(user.id);
        }
    }

    /**
     * Theme tags carry a theme_ prefix, so this must build the same string as addThemeTag; blank
     * themes are ignored.
     */
    public static void removeThemeTag(String theme) {
        if (!TextUtils.isEmpty(theme)) {
            removeTagsFromString("theme_" + theme);
        }
    }

    /**
     * Every tag change passes through here: the list is saved first, then joined with commas and
     * handed to setTagsFromString.
     */
    private static void setTagList(List<String> tagList) {
        AppSettings.savePushTags(tagList);
        setTagsFromString(joinTags(tagList));
    }


    /**
     * Enabling initialises JPush, re-sends the saved tags and, when a user is logged in, that
     * user's id as alias, then resumes push; disabling only stops push.
     */
    public static void setPushEnabled(boolean enabled) {
        if (enabled) {
            initPush();
            List<String> tags = AppSettings.getPushTags();
            setTagList(tags);
            if (UserSession.getInstance().isLoggedIn())
                setAlias(UserSession.getInstance().getUser().id);

            resumePush();
        } else {
            stopPush();
        }
    }


    public static void removeStarTag(String starName) {
        if (!TextUtils.isEmpty(starName)) {
            removeTagsFromString("star_" + starName);
        }
    }

    /**
     * If nothing is saved yet, the new tags become the whole list. Otherwise they are appended
     * without a repeat check, and the LinkedHashSet in setTagsFromString drops any repeats before
     * sending.
     */
    private static void mergeTags(List<String> tags) {
        if (tags == null || tags.isEmpty())
            return;
        List<String> tagList = AppSettings.getPushTags();
        if (tagList == null || tagList.isEmpty()) {
            setTagList(tags);
            return;
        }
        tagList.addAll(tags);
        setTagList(tagList);
    }

    private static BasicPushNotificationBuilder buildNotificationBuilder(Context context) {
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
        builder.statusBarDrawable = R.mipmap.notification_tray_icon;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;
        builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
        DebugLog.traceMessage("设置默认基本的Notification样式0");
        return builder;
    }

    public static void addThemeTag(String theme) {
        if (!TextUtils.isEmpty(theme)) {
            addTagsFromString("theme_" + theme);
        }
    }

    /**
     * removeAll drops every copy of each given tag; if nothing is saved, nothing is sent.
     */
    private static void removeTags(List<String> tags) {
        if (tags == null || tags.isEmpty())
            return;
        List<String> tagList = AppSettings.getPushTags();
        if (tagList == null || tagList.isEmpty())
            return;
        tagList.removeAll(tags);
        setTagList(tagList);
    }

    /**
     * Example: [a, b, c] becomes "a,b,c"; null or empty gives "", which setTagsFromString turns
     * into an empty tag set.
     */
    private static String joinTags(List<String> tags) {
        if (tags == null || tags.isEmpty())
            return "";
        StringBuilder tagString = new StringBuilder();
        int size = tags.size();
        for (int i = 0; i < size; i++) {
            tagString.append(tags.get(i));
            if (i != size - 1) {
                tagString.append(",");
            }
        }
        return tagString.toString();
    }


    public static void addStarTag(String starName) {
        if (!TextUtils.isEmpty(starName)) {
            addTagsFromString("star_" + starName);
        }
    }

    private static void addTagsFromString(String tagString) {
        if (tagString.isEmpty() || tagString.trim().isEmpty())
            return;

        List<String> tags = splitTags(tagString, Delimiter.getSeparator());
        if (tags != null && !tags.isEmpty()) {
            mergeTags(tags);
        }
    }

    private static void removeTagsFromString(String tagString) {
        if (tagString.isEmpty() || tagString.trim().isEmpty())
            return;

        List<String> tags = splitTags(tagString, Delimiter.getSeparator());
        if (tags != null && !tags.isEmpty()) {
            removeTags(tags);
        }
    }

    /**
     * A blank string posts an empty set. Otherwise every piece must pass isValidTagOrAlias, and
     * one invalid piece ends the call before anything is posted.
     */
    private static void setTagsFromString(String tagString) {
        if (TextUtils.isEmpty(tagString) || TextUtils.isEmpty(tagString.trim())) {
            messageHandler.sendMessage(
                    messageHandler.obtainMessage(1002, new LinkedHashSet<String>()));
            DebugLog.traceMessage("make tag null");
            return;
        }

        String regex = Delimiter.getSeparator();
        String[] sArray = tagString.split(regex);
        Set<String> tags = new LinkedHashSet<String>();
        for (String sTagItme : sArray) {
            if (!isValidTagOrAlias(sTagItme)) {
                DebugLog.traceMessage("tag is invalid");
                return;
            }
            tags.add(sTagItme);
        }

        messageHandler.sendMessage(messageHandler.obtainMessage(1002, tags));
    }

    /**
     * A blank alias is posted as an empty string; an invalid one is logged and not posted.
     */
    private static void setAlias(String alias) {
        if (TextUtils.isEmpty(alias) || TextUtils.isEmpty(alias.trim())) {
            messageHandler.sendMessage(
                    messageHandler.obtainMessage(1001, ""));
            DebugLog.traceMessage("make alias null");
            return;
        }
        if (!isValidTagOrAlias(alias)) {
            DebugLog.traceMessage("alias is invalid!");
            return;
        }
        messageHandler.sendMessage(messageHandler.obtainMessage(1001, alias));
    }

    /**
     * True only when there is an active network that reports itself connected; the callbacks check
     * this before queuing a retry.
     */
    static boolean isNetworkAvailable(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Built during class initialisation with the no-argument Handler constructor, so it binds to
     * the looper of the thread that first initialises this class.
     */
    static final Handler messageHandler = new PushMessageHandler();

    private static void stopPush() {
        JPushInterface.stopPush(JoyApp.getInstance().getApplicationContext());
    }

    /**
     * Accepts only common CJK ideographs, ASCII letters, digits, underscore and hyphen; the {0,}
     * quantifier lets an empty string match too.
     */
    private static boolean isValidTagOrAlias(String str) {
        Pattern p = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_-]{0,}$");
        Matcher m = p.matcher(str);
        return m.matches();


    }

    private static void resumePush() {
        JPushInterface.resumePush(JoyApp.getInstance().getApplicationContext());
    }

    private static void initPush() {
        JPushInterface.setDebugMode(false);    // 关闭调试日志
        JPushInterface.init(JoyApp.getInstance().getApplicationContext());
        JPushInterface.setDefaultPushNotificationBuilder((buildNotificationBuilder(JoyApp.getInstance().getApplicationContext())));
        DebugLog.traceMessage("init success");
    }
}
