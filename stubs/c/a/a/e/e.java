// Replacement for the afinal-style HttpHandler: one running request, which d() stops.
package c.a.a.e;

import java.net.HttpURLConnection;

public class e<T> {

    private volatile boolean stopped;

    private volatile HttpURLConnection connection;

    /**
     * Stops the request: its open connection is dropped and no callback follows.
     */
    public void d() {
        stopped = true;
        HttpURLConnection conn = connection;
        if (conn != null) {
            conn.disconnect();
        }
    }

    public boolean isStopped() {
        return stopped;
    }

    /**
     * The connection that d() drops; one set after d() is dropped at once.
     */
    public void setConnection(HttpURLConnection conn) {
        connection = conn;
        if (stopped) {
            conn.disconnect();
        }
    }
}
