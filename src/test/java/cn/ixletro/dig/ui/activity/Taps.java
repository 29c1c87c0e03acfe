package cn.ixletro.dig.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import cn.ixletro.dig.util.UiHelper;

import java.lang.reflect.Field;

/**
 * Taps on buttons that ignore a tap within 500 ms of the app's last one, as a user's second tap
 * comes later: the tap waits until the app would take it.
 */
final class Taps {

    private Taps() {
    }

    static void tap(View view) throws Exception {
        Field last = UiHelper.class.getDeclaredField("lastActionTime");
        last.setAccessible(true);
        while (System.currentTimeMillis() <= last.getLong(null) + 500) {
            Thread.sleep(20);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
