/*
 * Reads device and app facts for the rest of the app: the active network's state and kind, a
 * client id kept in shared preferences, the package's version name and code, and a device string.
 * It also hands a downloaded package to the installer. The network checks share one lookup of the
 * active network, and each of them also requires that network to be connected. The package lookups
 * fall back to "" and 0 when the package manager cannot find the app.
 */
package cn.ixletro.dig.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.File;
import java.util.UUID;

/**
 * Network state, the client id and the app's version. A context without a connectivity service
 * reads as offline.
 */
public class NetworkUtils {

    /**
     * Null both when there is no connectivity service and when no network is active, so callers
     * test a single null.
     */
    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that is active but not yet connected counts as unavailable.
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileNetwork(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * "wifi", "2g", "3g" or "4g"; "" when offline or of another kind.
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        String type = "";
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                type = "wifi";
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Only mobile networks are split by subtype. The five older radio kinds read "2g"
                // and LTE reads "4g". Every other subtype, unknown ones included, falls to "3g";
                // UMTS, for example, gives "3g".
                switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    type = "2g";
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    type = "4g";
                    break;
                default:
                    type = "3g";
                    break;
                }
            }
        }
        return type;
    }

    /**
     * An id made once per installation and kept in the app's preferences.
     */
    public static String getClientId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("client", Context.MODE_PRIVATE);
        String id = prefs.getString("clientId", null);
        if (id == null) {
            // A random UUID without its four hyphens, so 32 hex characters. apply() writes it in
            // the background while this call returns it at once.
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("clientId", id).apply();
        }
        return id;
    }

    /**
     * Looks up the app's own package with no extra flags; null only when the lookup throws.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * The device and system, as sent with feedback.
     */
    public static String getUserAgent() {
        return Build.MANUFACTURER + " " + Build.MODEL + "; Android " + Build.VERSION.RELEASE;
    }

    /**
     * Hands the downloaded package to the system installer.
     */
    public static void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // Starting an activity from a context that is not a screen, such as the application, needs
        // a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
