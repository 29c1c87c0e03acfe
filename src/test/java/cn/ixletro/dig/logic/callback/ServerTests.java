package cn.ixletro.dig.logic.callback;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import cn.ixletro.dig.data.model.User;
import cn.ixletro.dig.logic.UserSession;

import dig.server.Endpoint;
import dig.server.ReplacementServer;
import dig.server.Store;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * What the loader tests share: the replacement server, a listener that records what it hears,
 * waiting on the main looper, test endpoints put into the server's map, and a logged-in session.
 */
final class ServerTests {

    /** Endpoints a test replaced, with what was there before (null when nothing). */
    private static final Map<String, Endpoint> replaced = new HashMap<String, Endpoint>();

    private ServerTests() {
    }

    /** Starts the server (once) and seeds the store afresh; nobody is logged in afterwards. */
    static void setUp() {
        ReplacementServer.start();
        Store.get().reset();
        if (UserSession.getInstance().isLoggedIn()) {
            UserSession.getInstance().logout(false);
        }
    }

    /** Puts the server's own endpoints back. */
    static void tearDown() throws Exception {
        Map<String, Endpoint> endpoints = endpoints();
        for (Map.Entry<String, Endpoint> e : replaced.entrySet()) {
            if (e.getValue() == null) {
                endpoints.remove(e.getKey());
            } else {
                endpoints.put(e.getKey(), e.getValue());
            }
        }
        replaced.clear();
    }

    /** Makes the server answer /web/lb/name with the given endpoint for this test. */
    static void answer(String name, Endpoint endpoint) throws Exception {
        Map<String, Endpoint> endpoints = endpoints();
        if (!replaced.containsKey(name)) {
            replaced.put(name, endpoints.get(name));
        }
        endpoints.put(name, endpoint);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Endpoint> endpoints() throws Exception {
        Field field = ReplacementServer.class.getDeclaredField("endpoints");
        field.setAccessible(true);
        return (Map<String, Endpoint>) field.get(null);
    }

    /**
     * Logs in a seeded user with the given token, as a login reply would; a token the store
     * does not know makes the server answer code 2.
     */
    static User logIn(String userId, String token) {
        User user = new User();
        user.id = userId;
        user.token = token;
        user.nickName = "测试用户";
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        UserSession.getInstance().onLoginSuccess(activity, null, user, true);
        return user;
    }

    /** Runs the main looper until the listener has heard success or failure (10 s at most). */
    static void await(Recorder recorder) throws InterruptedException {
        await(recorder::done);
    }

    /** Runs the main looper until done says so (10 s at most). */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Keeps the last success or failure a loader reported. */
    static class Recorder implements DataListener {
        DataSuccess success;
        DataFail fail;

        @Override
        public void onStart() {
            success = null;
            fail = null;
        }

        @Override
        public void onFail(DataFail fail) {
            this.fail = fail;
        }

        @Override
        public void onSuccess(DataSuccess success) {
            this.success = success;
        }

        boolean done() {
            return success != null || fail != null;
        }
    }
}
