// Stand-in for the Easemob demo applib: the notifier that tells the user of new messages.
package com.easemob.applib.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Vibrator;

import com.easemob.chat.EMMessage;

/**
 * Posts a status bar notification for a message that arrives while the app is in the background,
 * and vibrates and plays the notification tone, at most once a second.
 */
public class HXNotifier {

    private static final String CHANNEL_ID = "chat";
    private static final int NOTIFICATION_ID = 341;

    protected Context appContext;

    private long lastToneTime;

    public void init(Context context) {
        appContext = context;
    }

    public synchronized void onNewMsg(EMMessage message) {
        sendNotification(message, false);
        viberateAndPlayTone(message);
    }

    /**
     * In the foreground the message is on screen already, so nothing is posted. Otherwise one
     * notification shows the sender's nickname (attribute "n", else the id) and the text; a
     * tap opens the app.
     */
    protected void sendNotification(EMMessage message, boolean isForeground) {
        if (isForeground || appContext == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    appContext.getApplicationInfo().loadLabel(appContext.getPackageManager()),
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(appContext, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(appContext);
        }
        String sender = message.getStringAttribute("n", message.getFrom());
        String text = message.getBody() == null ? "" : message.getBody().getMessage();
        builder.setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(appContext.getApplicationInfo().loadLabel(appContext.getPackageManager()))
                .setContentText(sender + ": " + text)
                .setTicker(sender + ": " + text)
                .setWhen(message.getMsgTime())
                .setAutoCancel(true);
        Intent launch = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(appContext, NOTIFICATION_ID, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * Vibrates and plays the default notification tone for a received message, unless the
     * ringer is silent or the last tone was less than a second ago. Own messages stay quiet.
     */
    public void viberateAndPlayTone(EMMessage message) {
        if (appContext == null || message == null || message.direct == EMMessage.Direct.SEND) {
            return;
        }
        long now = System.currentTimeMillis();
        synchronized (this) {
            if (now - lastToneTime < 1000) {
                return;
            }
            lastToneTime = now;
        }
        AudioManager audio = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        if (audio != null && audio.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
            return;
        }
        Vibrator vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(200);
        }
        if (audio == null || audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            Ringtone tone = RingtoneManager.getRingtone(appContext, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (tone != null) {
                tone.play();
            }
        }
    }
}
