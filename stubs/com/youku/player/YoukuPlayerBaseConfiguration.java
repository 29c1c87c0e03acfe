// Stand-in for the Youku player SDK: the app's player settings.
package com.youku.player;

import android.app.Activity;
import android.content.Context;

/**
 * Download path and cache screens the app names; the stand-in downloads nothing.
 */
public abstract class YoukuPlayerBaseConfiguration {

    protected final Context context;

    public YoukuPlayerBaseConfiguration(Context context) {
        this.context = context;
    }

    public abstract String configDownloadPath();

    public abstract Class<? extends Activity> getCachedActivityClass();

    public abstract Class<? extends Activity> getCachingActivityClass();
}
