// Stand-in for the JPush SDK: the look of push notifications.
package cn.jpush.android.api;

import android.content.Context;

/**
 * Icon, flags and defaults for the notifications of pushes.
 */
public class BasicPushNotificationBuilder {

    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
