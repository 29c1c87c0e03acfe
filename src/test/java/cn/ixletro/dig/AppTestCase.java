package cn.ixletro.dig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixletro.dig.data.model.User;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.ui.JoyApp;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import dig.server.ReplacementServer;
import dig.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/**
 * What the app's tests share: the replacement server with a freshly seeded store, a fresh app
 * state for every test, and going the way a user goes: starting screens, clicking, waiting for
 * the server's answers on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Singletons of the app that outlive a test in Robolectric's class loader; each holds the
     * previous test's application or screens. Class name and static field.
     */
    private static final String[][] SINGLETONS = {
            {"cn.ixletro.dig.ui.JoyApp", "instance"},
            {"cn.ixletro.dig.logic.UserSession", "instance"},
            {"cn.ixletro.dig.logic.router.ActivityRouter", "instance"},
            {"cn.ixletro.dig.logic.router.RouteIntent", "builder"},
            {"cn.ixletro.dig.logic.page.JoyIntent", "instance"},
            {"cn.ixletro.dig.logic.api.StatManager", "instance"},
            {"cn.ixletro.dig.logic.AudioPlayer", "instance"},
            {"cn.ixletro.dig.logic.category.CategorySyncManager", "instance"},
            {"cn.ixletro.dig.ui.view.smiley.SmileyManager", "instance"},
            {"cn.ixletro.dig.util.ChannelManager", "channel"},
            {"cn.ixletro.dig.util.UiHelper", "toastHelper"},
            {"com.easemob.applib.controller.HXSDKHelper", "me"},
            {"com.bumptech.glide.Glide", "glide"},
            {"com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper", "wrapper"},
    };

    @Before
    public void startServer() {
        ReplacementServer.start();
        Store.get().reset();
    }

    @After
    public void resetApp() throws Exception {
        // Requests still running would answer into the next test's main looper.
        Field workers = c.a.a.f_2.class.getDeclaredField("WORKERS");
        workers.setAccessible(true);
        ThreadPoolExecutor pool = (ThreadPoolExecutor) workers.get(null);
        await(() -> pool.getActiveCount() == 0);
        for (String[] singleton : SINGLETONS) {
            Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        // The time of the last throttled tap: the next test's first tap comes later, as a user's would.
        Field lastTap = Class.forName("cn.ixletro.dig.util.UiHelper").getDeclaredField("lastActionTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, 0);
    }

    /** Runs what is queued on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done says so, for 10 s at most; the server answers meanwhile. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        idle();
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle();
        }
    }

    /** Starts a screen with the intent the app would send, and waits until it has shown. */
    protected static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        Intent target = intent == null ? new Intent() : new Intent(intent);
        target.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), screen));
        T activity = Robolectric.buildActivity(screen, target).setup().get();
        idle();
        return activity;
    }

    /** The next screen the app asked to start, which must be of the given class; it is started. */
    protected static <T extends Activity> T next(Class<T> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return launch(screen, intent);
    }

    /** Taps a view as a user would. */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** Every text shown on the screen, one per line, in view order. */
    protected static String textOf(Activity activity) {
        StringBuilder text = new StringBuilder();
        collectText(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collectText(View view, StringBuilder text) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.length() > 0) {
                text.append(t).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), text);
            }
        }
    }

    /**
     * Logs a seeded user in as a login reply does: the server issues the token and the app keeps
     * the user as its session.
     */
    protected static User logIn(String userId) {
        JsonObject row = Store.get().user(userId);
        assertNotNull("no seeded user " + userId, row);
        User user = new Gson().fromJson(row, User.class);
        user.token = Store.get().newToken(userId);
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        UserSession.getInstance().onLoginSuccess(activity, null, user, true);
        idle();
        return user;
    }

    /** The application the manifest names, as Robolectric created it for this test. */
    protected static JoyApp app() {
        return (JoyApp) RuntimeEnvironment.getApplication();
    }
}
