/*
 * Passes page, event and setup calls to the Baidu Mobstat StatService. initStat tags the app with
 * the channel, the page methods must be paired per Activity, and each event carries the channel
 * name as its label.
 */
package cn.ixletro.dig.logic.action;

import android.app.Activity;
import android.content.Context;

import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.util.ChannelManager;

import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;

public class BaiduStats {
    /**
     * The channel id goes in as its decimal string, so id 12 becomes "12". Logs are set to be sent
     * at app start, and debug output is turned off.
     */
    static void initStat() {
        int channel = ChannelManager.getChannel().id;
        System.out.println("cid = " + channel);
        StatService.setAppChannel(JoyApp.getInstance(), String.valueOf(channel), true);
        StatService.setSendLogStrategy(JoyApp.getInstance(), SendStrategyEnum.APP_START, 1);
        StatService.setDebugOn(false);
    }

    static void resumePage(Activity activity) {
        StatService.onResume(activity);
    }

    static void recordEvent(Context context, String eventId) {
        StatService.onEvent(context, eventId, ChannelManager.getChannel().channelName);
    }

    static void pausePage(Activity activity) {
        StatService.onPause(activity);
    }
}
