package cn.ixletro.dig.logic.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service the push poll alarm starts. Nothing schedules that alarm any more (push arrives
 * through JPush), so PushTagManager only cancels it; a start that still arrives stops at once.
 */
public class PushPollService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
