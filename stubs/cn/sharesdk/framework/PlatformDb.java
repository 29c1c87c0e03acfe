// Stand-in for ShareSDK: the stored account of one platform, kept in the app's preferences.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user id, user name and token a platform's authorization left, or null when none.
 */
public class PlatformDb {

    private final SharedPreferences prefs;
    private final String platformName;

    PlatformDb(Context context, String platformName) {
        this.prefs = context.getSharedPreferences("sharesdk_accounts", Context.MODE_PRIVATE);
        this.platformName = platformName;
    }

    public String getUserId() {
        return prefs.getString(platformName + ".userId", null);
    }

    public String getUserName() {
        return prefs.getString(platformName + ".userName", null);
    }

    public String getToken() {
        return prefs.getString(platformName + ".token", null);
    }

    void putAccount(String userId, String userName, String token) {
        prefs.edit().putString(platformName + ".userId", userId).putString(platformName + ".userName", userName)
                .putString(platformName + ".token", token).commit();
    }

    void removeAccount() {
        prefs.edit().remove(platformName + ".userId").remove(platformName + ".userName")
                .remove(platformName + ".token").commit();
    }
}
