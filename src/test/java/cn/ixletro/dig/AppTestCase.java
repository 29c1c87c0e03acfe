package cn.ixletro.dig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.ixletro.dig.data.model.User;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.ui.view.FrameBackLay;
import cn.jpush.android.api.JPushInterface;

import com.alipay.sdk.app.PayTask;
import com.easemob.chat.EMChatManager;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

/**
 * What the app's tests share: the replacement server with a freshly seeded store, a fresh app
 * state for every test, and going the way a user goes: starting screens, finding texts, tapping,
 * typing, waiting for the server's answers on the main looper, and the device's pictures, media
 * store and microphone.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /** The port that breakNetwork holds closed, freed after the test. */
    private Socket closedPort;

    /**
     * Static fields of the app that outlive a test in Robolectric's class loader: singletons that
     * hold the previous test's application or screens, the screen's size, and the pay under way.
     * Class and field, emptied to null or 0.
     */
    private static final String[][] SINGLETONS = {
            {"cn.ixletro.dig.ui.JoyApp", "instance"},
            {"cn.ixletro.dig.logic.UserSession", "instance"},
            {"cn.ixletro.dig.logic.router.ActivityRouter", "instance"},
            {"cn.ixletro.dig.logic.router.RouteIntent", "builder"},
            {"cn.ixletro.dig.logic.page.JoyIntent", "instance"},
            {"cn.ixletro.dig.logic.api.StatManager", "instance"},
            {"cn.ixletro.dig.logic.pay.PayManager", "currentPayId"},
            {"cn.ixletro.dig.logic.AudioPlayer", "instance"},
            {"cn.ixletro.dig.logic.category.CategorySyncManager", "instance"},
            {"cn.ixletro.dig.ui.view.smiley.SmileyManager", "instance"},
            {"cn.ixletro.dig.util.ChannelManager", "channel"},
            {"cn.ixletro.dig.util.UiHelper", "toastHelper"},
            {"cn.ixletro.dig.util.UiHelper", "screenWidth"},
            {"cn.ixletro.dig.util.UiHelper", "screenHeight"},
            {"cn.ixletro.dig.util.UiHelper", "topBarHeight"},
            {"com.easemob.applib.controller.HXSDKHelper", "me"},
            {"com.bumptech.glide.Glide", "glide"},
            {"com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper", "wrapper"},
    };

    /**
     * What the stand-ins keep for as long as the test JVM runs, emptied after each test as a fresh
     * install would have it: class and field (static, or of the class's getInstance()).
     */
    private static final String[][] RECORDS = {
            {"c.a.a.f_2", "BODIES"},
            {"cn.sharesdk.framework.ShareSDK", "SHARES"},
            {"com.baidu.mobstat.StatService", "EVENTS"},
            {"com.h.a.f", "EVENTS"},
            {"com.youku.player.base.YoukuPlayer", "PLAYED"},
            {"com.alipay.sdk.app.PayTask", "ORDERS"},
            {"com.g.a.b.g.c_2", "SENT"},
            {"com.easemob.chat.EMChatManager", "conversations"},
            {"com.easemob.chat.EMChatManager", "listeners"},
            {"com.easemob.chat.EMChatManager", "heldMessages"},
    };

    @Before
    public void startServer() {
        ReplacementServer.start();
        Store.get().reset();
    }

    /**
     * Points the app's HTTP at a port held closed for the test (bound, not listening, so no other
     * program takes it), so requests fail as with the server down.
     */
    protected void breakNetwork() throws IOException {
        closedPort = new Socket();
        closedPort.bind(new InetSocketAddress("127.0.0.1", 0));
        System.setProperty("http.proxyPort", String.valueOf(closedPort.getLocalPort()));
    }

    @After
    public void freeClosedPort() throws IOException {
        if (closedPort != null) {
            closedPort.close();
        }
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
            field.set(null, field.getType() == int.class ? (Object) 0 : null);
        }
        for (String[] record : RECORDS) {
            Field field = Class.forName(record[0]).getDeclaredField(record[1]);
            field.setAccessible(true);
            Object owner = Modifier.isStatic(field.getModifiers()) ? null
                    : Class.forName(record[0]).getMethod("getInstance").invoke(null);
            Object kept = field.get(owner);
            if (kept instanceof Map) {
                ((Map<?, ?>) kept).clear();
            } else {
                ((Collection<?>) kept).clear();
            }
        }
        // Who is logged in to chat, push and payment outlive a test too.
        EMChatManager.getInstance().logout(null);
        JPushInterface.resumePush(null);
        JPushInterface.setAliasAndTags(null, "", Collections.<String>emptySet(), null);
        PayTask.setPaid(false);
        com.g.a.b.g.c_2.setPaid(false);
        MEDIA.clear();
    }

    /** Runs what is queued on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until done says so, while the server answers; fails when it has not
     * after 10 s.
     */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        await(done, () -> "waited 10 s in vain");
    }

    /** Waits until the view shows text; fails, with what it shows, when it does not. */
    protected static void shows(View root, String text) throws InterruptedException {
        await(() -> textOf(root).contains(text), () -> text + " not in:\n" + textOf(root));
    }

    protected static void shows(Activity activity, String text) throws InterruptedException {
        shows(activity.getWindow().getDecorView(), text);
    }

    private static void await(BooleanSupplier done, Supplier<String> failure) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        idle();
        while (!done.getAsBoolean()) {
            assertTrue(failure.get(), System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
    }

    /**
     * Runs the main looper with its clock (the screens' delays pass) until the app asks to start
     * a screen, 10 s at most; returns that screen's intent, which next or started then takes.
     */
    protected static Intent awaitStarted() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(app()).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertNotNull("no screen was started", shadowOf(app()).peekNextStartedActivity());
        return shadowOf(app()).peekNextStartedActivity();
    }

    /** Starts a screen with the intent the app would send, and waits until it has shown. */
    protected static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        Intent target = intent == null ? new Intent() : new Intent(intent);
        target.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), screen));
        T activity = Robolectric.buildActivity(screen, target).setup().get();
        idle();
        return activity;
    }

    /** The intent of the next screen the app asked to start, which must be of the given class. */
    protected static Intent started(Class<?> screen) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The next screen the app asked to start, which must be of the given class; it is started. */
    protected static <T extends Activity> T next(Class<T> screen) {
        return launch(screen, started(screen));
    }

    /** Starts the app as its launcher does, until the splash has kept the home data and moved on. */
    protected static void startApp() throws InterruptedException {
        launch(cn.ixletro.dig.ui.activity.SplashActivity.class, null);
        awaitStarted();
        shadowOf(app()).clearNextStartedActivities();
    }

    /** A plain screen to open the app's screens from, as the router's callers do. */
    protected static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Taps a view as a finger does: once the layout has run (scrolling the view's scroll parents
     * to it, as a user does), a down and an up at the centre of its area go through its window,
     * so a view with no area, hidden, off-screen or covered does not take the tap. The tap comes
     * later than the app's 500 ms guard against double taps (the last tap's time is dropped).
     */
    protected static void click(View view) {
        assertNotNull("nothing to tap", view);
        try {
            Field lastTap = Class.forName("cn.ixletro.dig.util.UiHelper").getDeclaredField("lastActionTime");
            lastTap.setAccessible(true);
            lastTap.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        settle();
        assertTrue("tapped view is not shown: " + view, view.isShown());
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle();
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        assertTrue("tapped view has no area: " + view, view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue("tapped view is off-screen at " + x + "," + y + " of " + window.getWidth() + "x"
                + window.getHeight() + ": " + view,
                x >= 0 && y >= 0 && x < window.getWidth() && y < window.getHeight());
        long down = SystemClock.uptimeMillis();
        touch(window, down, MotionEvent.ACTION_DOWN, x, y);
        touch(window, down, MotionEvent.ACTION_UP, x, y);
        frames();
    }

    /**
     * Runs the main looper until the app's requests have their answers (none has run on the HTTP
     * client's workers for 20 ms), 10 s at most, as a user waits for a page to load before a tap.
     */
    protected static void settle() {
        try {
            Field workers = Class.forName("c.a.a.f_2").getDeclaredField("WORKERS");
            workers.setAccessible(true);
            ThreadPoolExecutor requests = (ThreadPoolExecutor) workers.get(null);
            long end = System.currentTimeMillis() + 10000;
            do {
                idle();
                Thread.sleep(20);
            } while (requests.getActiveCount() > 0 && System.currentTimeMillis() < end);
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /**
     * Draws every window's frames, 16 ms apart, for the 600 ms that a tap's pressed state, a
     * pager's slide or a popup's items take to end, as a device does (Robolectric draws none), each
     * into one picture the window's size that serves all of that window's frames (pictures made
     * under NATIVE graphics are not given back, so one a frame would grow the test JVM each tap).
     */
    protected static void frames() {
        Map<View, Bitmap> pictures = new HashMap<View, Bitmap>();
        for (int i = 0; i < 38; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            for (View window : windows()) {
                if (window.getWidth() > 0 && window.getHeight() > 0) {
                    Bitmap frame = pictures.get(window);
                    if (frame == null || frame.getWidth() != window.getWidth() || frame.getHeight() != window.getHeight()) {
                        if (frame != null) {
                            frame.recycle();
                        }
                        frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
                        pictures.put(window, frame);
                    }
                    window.draw(new Canvas(frame));
                }
            }
        }
        for (Bitmap frame : pictures.values()) {
            frame.recycle();
        }
    }

    @SuppressWarnings("unchecked")
    private static List<View> windows() {
        try {
            Field views = WindowManagerGlobal.class.getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<View>((List<View>) views.get(WindowManagerGlobal.getInstance()));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the screen's back arrow (the first FrameBackLay on it) and checks that the screen closes. */
    protected static void goesBack(Activity screen) {
        click(firstOf(screen.getWindow().getDecorView(), FrameBackLay.class));
        assertTrue(screen + " stays open", screen.isFinishing());
    }

    /** Taps away the first run's guide that a screen lays last over its page, as a user does. */
    protected static void tapGuide(Activity screen) {
        ViewGroup page = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        click(page.getChildAt(page.getChildCount() - 1));
    }

    private static void touch(View window, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        window.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Taps the text on the screen (see find), once it shows, scrolling its lists to it as a user does. */
    protected static void clickText(Activity activity, String text) throws InterruptedException {
        click(reach(activity, text));
    }

    /** Taps the button that reads text in the topmost shown dialog that has one. */
    protected static void clickInDialog(String text) {
        idle();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View button = dialogs.get(i).isShowing() ? find(dialogs.get(i).getWindow().getDecorView(), text) : null;
            if (button != null) {
                click(button);
                return;
            }
        }
        throw new AssertionError("no dialog shows " + text);
    }

    /** Types text into the field of the given id under root, as a user does. */
    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    /** Every text shown under root, one per line, in view order. */
    protected static String textOf(View root) {
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        return text.toString();
    }

    protected static String textOf(Activity activity) {
        return textOf(activity.getWindow().getDecorView());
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
     * The first shown text view under root whose text is text, else the first that holds it; null
     * when none does.
     */
    protected static TextView find(View root, String text) {
        TextView exact = find(root, text, true);
        return exact != null ? exact : find(root, text, false);
    }

    protected static TextView find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static TextView find(View view, String text, boolean exact) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView) {
            String shown = ((TextView) view).getText().toString();
            if (exact ? shown.equals(text) : shown.contains(text)) {
                return (TextView) view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text, exact);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The view of the given id in the row that shows text, the nearest one around the text, once
     * the text shows, scrolling the screen's lists to it as a user does.
     */
    protected static View rowOf(Activity activity, String text, int id) throws InterruptedException {
        View row = reach(activity, text);
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(id);
    }

    /** The text on the screen (see find), once it shows, scrolling its lists to it as a user does. */
    private static TextView reach(Activity activity, String text) throws InterruptedException {
        await(() -> {
            scrollTo(activity, text);
            return find(activity, text) != null;
        }, () -> "no " + text + " in:\n" + textOf(activity));
        return find(activity, text);
    }

    /** Swipes the screen's lists up, half a list at a time, until the text shows or they end. */
    protected static void scrollTo(Activity activity, String text) {
        for (int i = 0; i < 50 && !textOf(activity).contains(text) && scrollDown(activity.getWindow().getDecorView()); i++) {
            idle();
        }
    }

    private static boolean scrollDown(View view) {
        if (view instanceof ListView && view.isShown() && ((ListView) view).canScrollList(1)) {
            ((ListView) view).scrollListBy(view.getHeight() / 2);
            return true;
        }
        boolean scrolled = false;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scrolled |= scrollDown(group.getChildAt(i));
            }
        }
        return scrolled;
    }

    /** The first view of the given type under root, in view order, or null. */
    protected static <T> T firstOf(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = firstOf(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What the first shown list under root holds, item after item, as JSON (items off the screen too). */
    protected static String listed(View root) {
        if (root.isShown() && root instanceof AbsListView && ((AbsListView) root).getAdapter() != null) {
            StringBuilder items = new StringBuilder();
            Adapter adapter = ((AbsListView) root).getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                items.append(new Gson().toJson(adapter.getItem(i))).append('\n');
            }
            return items.toString();
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            String items = listed(((ViewGroup) root).getChildAt(i));
            if (!items.isEmpty()) {
                return items;
            }
        }
        return "";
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
        UserSession.getInstance().onLoginSuccess(host(), null, user, true);
        idle();
        return user;
    }

    /** The application the manifest names, as Robolectric created it for this test. */
    protected static JoyApp app() {
        return (JoyApp) RuntimeEnvironment.getApplication();
    }

    /** Writes a photo (320 x 240) to file, as the camera or the gallery leaves one. */
    protected static File picture(File file) throws IOException {
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /** Answers the gallery that screen opened with the picture a user picks there. */
    protected static void pickPicture(Activity screen, File picture) {
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle();
    }

    /** Confirms the frame in the crop screen that screen opened, which hands the crop back. */
    protected static void crop(Activity screen) {
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        Activity clip = launch(cn.ixletro.dig.ui.activity.ClipImgActivity.class, request.intent);
        click(clip.findViewById(R.id.finish_textview));
        assertTrue(clip.isFinishing());
        shadowOf(screen).receiveResult(request.intent, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        idle();
    }

    /** The device's pictures that its media store lists, oldest first. */
    protected static final List<String> MEDIA = Collections.synchronizedList(new ArrayList<String>());

    /** The device's media store: it lists the pictures of MEDIA, and a file it scans keeps its own uri. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            for (String path : MEDIA) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle scanned = new Bundle();
            scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return scanned;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The device's microphone: a 440 Hz tone, in real time at the recorder's 8 kHz. */
    public static class Microphone implements ShadowAudioRecord.AudioRecordSource {
        private long sample;

        @Override
        public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
            try {
                Thread.sleep(size * 1000L / 8000);
            } catch (InterruptedException e) {
                return 0;
            }
            for (int i = 0; i < size; i++, sample++) {
                data[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * sample / 8000));
            }
            return size;
        }
    }
}
