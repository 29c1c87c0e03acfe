// Replacement for the afinal-style HTTP client: form posts, uploads and downloads over HttpURLConnection.
package c.a.a;

import android.os.Handler;
import android.os.Looper;

import c.a.a.e.a_2;
import c.a.a.e.b_2;
import c.a.a.e.e;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Requests run on worker threads; every callback is delivered on the main looper.
 */
public class f_2 {

    /**
     * errorNo of a request that timed out; the callers show it as a timeout (-300).
     */
    static final int ERROR_TIMEOUT = -300;

    /**
     * errorNo of a request that got no HTTP answer at all.
     */
    static final int ERROR_NO_RESPONSE = 0;

    private static final int CONNECT_TIMEOUT = 15000;

    private static final int READ_TIMEOUT = 30000;

    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "http-client");
        t.setDaemon(true);
        return t;
    });

    /**
     * The last good body of each url and params, shared by every client, handed on when a later
     * request with useCache fails.
     */
    private static final Map<String, String> BODIES = new ConcurrentHashMap<String, String>();

    /**
     * Requests of this client still running, which a() stops.
     */
    private final Set<e<?>> running = Collections.newSetFromMap(new ConcurrentHashMap<e<?>, Boolean>());

    /**
     * Posts the params with useCache on.
     */
    public void a(String url, b_2 params, a_2<?> callBack) {
        a(url, params, callBack, true);
    }

    /**
     * POSTs the params as application/x-www-form-urlencoded and answers the body text. With
     * useCache, a failed request answers the last good body of the same url and params instead.
     */
    @SuppressWarnings("unchecked")
    public void a(final String url, b_2 params, a_2<?> callBack, final boolean useCache) {
        final String body = params == null ? "" : params.toString();
        final String key = url + "?" + body;
        final e<Object> handle = new e<Object>();
        submit(handle, (a_2<Object>) callBack, reply -> {
            try {
                HttpURLConnection conn = open(url, handle);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                byte[] bytes = body.getBytes("UTF-8");
                conn.setFixedLengthStreamingMode(bytes.length);
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(bytes);
                } finally {
                    out.close();
                }
                String text = readBody(conn);
                if (useCache) {
                    BODIES.put(key, text);
                }
                reply.success(text);
            } catch (IOException ex) {
                String cached = useCache ? BODIES.get(key) : null;
                if (cached != null) {
                    reply.success(cached);
                } else {
                    reply.failure(ex);
                }
            }
        });
    }

    /**
     * POSTs length bytes of the stream as the request body and answers the body text. The stream
     * is closed afterwards.
     */
    @SuppressWarnings("unchecked")
    public void a(final String url, final InputStream in, final int length, a_2<?> callBack) {
        final e<Object> handle = new e<Object>();
        submit(handle, (a_2<Object>) callBack, reply -> {
            try {
                HttpURLConnection conn = open(url, handle);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/octet-stream");
                conn.setFixedLengthStreamingMode(length);
                OutputStream out = conn.getOutputStream();
                try {
                    copy(in, out, 0, length, length, reply, handle);
                } finally {
                    out.close();
                    in.close();
                }
                reply.success(readBody(conn));
            } catch (IOException ex) {
                reply.failure(ex);
            }
        });
    }

    /**
     * GETs url (with the params as query, when given) into the target file. With resume, an
     * existing file is continued from its length by a Range request; a file already complete
     * fails with errorNo 416.
     */
    public e<File> a(String url, b_2 params, final String target, final boolean resume, a_2<File> callBack) {
        final String address = params == null ? url : url + (url.indexOf('?') < 0 ? "?" : "&") + params;
        final e<File> handle = new e<File>();
        submit(handle, callBack, reply -> {
            File file = new File(target);
            try {
                long have = resume && file.isFile() ? file.length() : 0;
                HttpURLConnection conn = open(address, handle);
                if (have > 0) {
                    conn.setRequestProperty("Range", "bytes=" + have + "-");
                }
                int status = conn.getResponseCode();
                if (status / 100 != 2) {
                    throw new StatusException(status, conn.getResponseMessage());
                }
                // A server that ignores the range answers 200 with the whole file: start over.
                long start = status == 206 ? have : 0;
                long length = conn.getContentLength();
                long total = length < 0 ? -1 : start + length;
                File parent = file.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                InputStream in = conn.getInputStream();
                OutputStream out = new FileOutputStream(file, start > 0);
                try {
                    copy(in, out, start, -1, total, reply, handle);
                } finally {
                    out.close();
                    in.close();
                }
                reply.success(file);
            } catch (IOException ex) {
                reply.failure(ex);
            }
        });
        return handle;
    }

    /**
     * Stops every request of this client still running; none of them calls back afterwards.
     */
    public void a() {
        for (e<?> handle : running) {
            handle.d();
        }
        running.clear();
    }

    private <T> void submit(final e<T> handle, a_2<T> callBack, final Request<T> request) {
        final Reply<T> reply = new Reply<T>(handle, callBack);
        running.add(handle);
        reply.start();
        WORKERS.execute(() -> {
            try {
                request.run(reply);
            } finally {
                running.remove(handle);
            }
        });
    }

    private static HttpURLConnection open(String url, e<?> handle) throws IOException {
        // openConnection() goes through the JVM's proxy settings (http.proxyHost/http.proxyPort).
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(CONNECT_TIMEOUT);
        conn.setReadTimeout(READ_TIMEOUT);
        handle.setConnection(conn);
        return conn;
    }

    /**
     * The body text of a 2xx answer, in the charset the answer names (UTF-8 otherwise).
     */
    private static String readBody(HttpURLConnection conn) throws IOException {
        int status = conn.getResponseCode();
        if (status / 100 != 2) {
            throw new StatusException(status, conn.getResponseMessage());
        }
        String charset = "UTF-8";
        String type = conn.getContentType();
        if (type != null) {
            for (String part : type.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    charset = part.substring(8).replace("\"", "");
                }
            }
        }
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return bytes.toString(charset);
    }

    /**
     * Copies until the end of the stream, or limit bytes when limit is not negative, reporting
     * progress from start of total when total is known.
     */
    private static void copy(InputStream in, OutputStream out, long start, long limit, long total,
                             Reply<?> reply, e<?> handle) throws IOException {
        byte[] buffer = new byte[8192];
        long current = start;
        long copied = 0;
        long reported = start;
        while (!handle.isStopped() && (limit < 0 || copied < limit)) {
            int want = limit < 0 ? buffer.length : (int) Math.min(buffer.length, limit - copied);
            int n = in.read(buffer, 0, want);
            if (n == -1) {
                break;
            }
            out.write(buffer, 0, n);
            copied += n;
            current += n;
            // At most about a hundred reports per transfer.
            if (total > 0 && (current >= total || current - reported >= total / 100)) {
                reported = current;
                reply.progress(total, current);
            }
        }
    }

    static int errorNo(IOException ex) {
        if (ex instanceof StatusException) {
            return ((StatusException) ex).status;
        }
        return ex instanceof SocketTimeoutException ? ERROR_TIMEOUT : ERROR_NO_RESPONSE;
    }

    private interface Request<T> {
        void run(Reply<T> reply);
    }

    /**
     * An HTTP answer other than 2xx.
     */
    private static final class StatusException extends IOException {
        final int status;

        StatusException(int status, String message) {
            super("HTTP " + status + (message == null ? "" : " " + message));
            this.status = status;
        }
    }

    /**
     * Hands the callbacks of one request to the main looper, dropping them once it is stopped.
     */
    private static final class Reply<T> {
        private final Handler main = new Handler(Looper.getMainLooper());
        private final e<T> handle;
        private final a_2<T> callBack;

        Reply(e<T> handle, a_2<T> callBack) {
            this.handle = handle;
            this.callBack = callBack;
        }

        private void post(final Runnable call) {
            if (callBack == null) {
                return;
            }
            main.post(() -> {
                if (!handle.isStopped()) {
                    call.run();
                }
            });
        }

        void start() {
            post(() -> callBack.a());
        }

        void progress(final long total, final long current) {
            post(() -> callBack.a(total, current));
        }

        void success(final T t) {
            post(() -> callBack.a(t));
        }

        void failure(final IOException ex) {
            final int errorNo = errorNo(ex);
            post(() -> callBack.a(ex, errorNo, ex.getMessage()));
        }
    }
}
