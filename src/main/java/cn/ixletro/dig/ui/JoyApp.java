/*
 * Application subclass that publishes itself as a static instance and holds shared objects: a
 * Gson, a DatabaseHelper, a ChatHelper, a cached bitmap and a pending count. onCreate sets them
 * up, installs the crash reporter, then initialises statistics, video, sharing and chat.
 * getInstance returns null until onCreate has run.
 */
package cn.ixletro.dig.ui;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import cn.ixletro.dig.data.cache.DatabaseHelper;
import cn.ixletro.dig.logic.VideoPlayerHost;
import cn.ixletro.dig.logic.action.StatTracker;
import cn.ixletro.dig.logic.chat.ChatHelper;
import cn.sharesdk.framework.ShareSDK;

import com.google.gson.Gson;

public class JoyApp extends Application {
    private static JoyApp instance;

    public ChatHelper chatHelper = new ChatHelper();
    public Bitmap cachedBitmap;

    public DatabaseHelper dataManager;
    public int pendingCount;
    private Gson gson;

    public static JoyApp getInstance() {
        return instance;
    }

    /**
     * A null action sends nothing, and extras are attached only when args is non-null.
     */
    public void sendBroadcastAction(String action, Bundle args) {
        if (action != null) {
            final Intent intent = new Intent(action);
            if (args != null) intent.putExtras(args);
            sendBroadcast(intent);
        }
    }

    public Gson getGson() {
        return gson;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The null check makes the set-up run at most once and keeps the first instance stored in
        // the static field.
        if (instance == null) {
            instance = this;
            gson = new Gson();
            dataManager = new DatabaseHelper(this);

            // Wraps the handler that is already installed, so CrashReporter can delegate to it
            // after writing its file.
            Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(
                    this, Thread.getDefaultUncaughtExceptionHandler()));

            StatTracker.init();
            VideoPlayerHost.initConfig(this);

			ShareSDK.initSDK(getApplicationContext());
			
			chatHelper.onInit(this);
        }
    }
}
