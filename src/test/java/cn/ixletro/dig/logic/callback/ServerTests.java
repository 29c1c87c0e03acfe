package cn.ixletro.dig.logic.callback;

import dig.server.Endpoint;
import dig.server.ReplacementServer;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * What the loader tests add to AppTestCase: test endpoints put into the server's map for a test,
 * and a listener that records what it hears.
 */
final class ServerTests {

    /** Endpoints a test replaced, with what was there before (null when nothing). */
    private static final Map<String, Endpoint> replaced = new HashMap<String, Endpoint>();

    private ServerTests() {
    }

    /** Puts the server's own endpoints back. */
    static void restore() throws Exception {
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

    /** Makes the server answer /web/lb/name with the given endpoint until restore. */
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
