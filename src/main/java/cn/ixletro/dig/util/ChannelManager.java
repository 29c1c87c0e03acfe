package cn.ixletro.dig.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.ixletro.dig.ui.JoyApp;

/**
 * The distribution channel of this build, read once from the application's meta-data
 * CHANNEL_ID (a number) and CHANNEL_NAME. A build without them is channel 0 with an empty name.
 */
public class ChannelManager {

    private static ChannelManager channel;

    public final int id;
    public final String channelName;

    private ChannelManager(int id, String channelName) {
        this.id = id;
        this.channelName = channelName;
    }

    public static synchronized ChannelManager getChannel() {
        if (channel == null) {
            int id = 0;
            String name = "";
            JoyApp app = JoyApp.getInstance();
            try {
                ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(),
                        PackageManager.GET_META_DATA);
                Bundle meta = info.metaData;
                if (meta != null) {
                    id = meta.getInt("CHANNEL_ID", 0);
                    name = meta.getString("CHANNEL_NAME", "");
                }
            } catch (PackageManager.NameNotFoundException e) {
                DebugLog.traceMessage(e.toString());
            }
            channel = new ChannelManager(id, name);
        }
        return channel;
    }
}
