/*
 * Youku player configuration that VideoPlayerHost.initConfig builds from a Context. It returns
 * null for the download path and for both the cached and caching activity classes.
 */
package cn.ixletro.dig.logic;

import android.app.Activity;
import android.content.Context;

import com.youku.player.YoukuPlayerBaseConfiguration;

final class PlayerConfiguration extends YoukuPlayerBaseConfiguration {

    PlayerConfiguration(Context context) {
        super(context);
    }

    @Override
    public String configDownloadPath() {
        return null;
    }

    @Override
    public Class<? extends Activity> getCachedActivityClass() {
        return null;
    }

    @Override
    public Class<? extends Activity> getCachingActivityClass() {
        return null;
    }

}
