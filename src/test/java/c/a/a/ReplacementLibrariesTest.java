package c.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

/**
 * The replacement libraries doing their work: HTTP through the JVM proxy with callbacks on the
 * main looper, FinalDb over SQLite, the link/mention spans.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReplacementLibrariesTest {

    private HttpServer server;

    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private final byte[] file = "0123456789abcdefghij".getBytes();

    private final AtomicInteger status = new AtomicInteger(200);

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            byte[] buf = new byte[1024];
            int n;
            while ((n = in.read(buf)) != -1) {
                body.write(buf, 0, n);
            }
            String range = exchange.getRequestHeaders().getFirst("Range");
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + exchange.getRequestHeaders().getFirst("Content-Type") + " " + body + " " + range);
            byte[] answer;
            int code = status.get();
            if (exchange.getRequestURI().getPath().endsWith(".bin")) {
                int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
                if (from >= file.length) {
                    exchange.sendResponseHeaders(416, -1);
                    exchange.close();
                    return;
                }
                answer = java.util.Arrays.copyOfRange(file, from, file.length);
                code = range == null ? 200 : 206;
            } else {
                answer = ("{\"echo\":\"" + body + "\"}").getBytes("UTF-8");
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(code, answer.length);
            OutputStream out = exchange.getResponseBody();
            out.write(answer);
            out.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopServer() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    /**
     * Idles the main looper until the condition holds, the worker thread running meanwhile.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int k = 0; k < 500 && !done.getAsBoolean(); k++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static class Recorder<T> extends c.a.a.e.a_2<T> {
        final List<String> events = Collections.synchronizedList(new ArrayList<String>());
        T result;
        int errorNo = Integer.MIN_VALUE;
        boolean done;

        @Override
        public void a() {
            assertEquals(Looper.getMainLooper(), Looper.myLooper());
            events.add("start");
        }

        @Override
        public void a(T t) {
            assertEquals(Looper.getMainLooper(), Looper.myLooper());
            result = t;
            done = true;
        }

        @Override
        public void a(Throwable t, int errorNo, String strMsg) {
            this.errorNo = errorNo;
            done = true;
        }
    }

    @Test
    public void postsFormThroughProxyAndAnswersOnMainLooper() throws Exception {
        c.a.a.e.b_2 params = new c.a.a.e.b_2();
        params.a("name", "张 三");
        params.put("page", "1");
        params.a("page", "2");
        Recorder<String> cb = new Recorder<String>();
        new f_2().a("http://api.example/user_login.do", params, cb, false);
        await(() -> cb.done);
        assertEquals("{\"echo\":\"name=%E5%BC%A0+%E4%B8%89&page=2\"}", cb.result);
        assertEquals(Collections.singletonList("start"), cb.events);
        assertEquals("POST http://api.example/user_login.do application/x-www-form-urlencoded; charset=UTF-8 "
                + "name=%E5%BC%A0+%E4%B8%89&page=2 null", requests.get(0));
    }

    @Test
    public void failedRequestHandsOnLastGoodBodyOnlyWithCache() throws Exception {
        c.a.a.e.b_2 params = new c.a.a.e.b_2();
        params.a("k", "cache-test");
        Recorder<String> first = new Recorder<String>();
        new f_2().a("http://api.example/list.do", params, first);
        await(() -> first.done);

        status.set(500);
        Recorder<String> cached = new Recorder<String>();
        new f_2().a("http://api.example/list.do", params, cached);
        await(() -> cached.done);
        assertEquals(first.result, cached.result);

        Recorder<String> fresh = new Recorder<String>();
        new f_2().a("http://api.example/list.do", params, fresh, false);
        await(() -> fresh.done);
        assertNull(fresh.result);
        assertEquals(500, fresh.errorNo);
    }

    @Test
    public void uploadsStreamAsBody() throws Exception {
        byte[] bytes = "voice-bytes".getBytes();
        Recorder<String> cb = new Recorder<String>();
        new f_2().a("http://upload.service.example/uploadVoice.do", new java.io.ByteArrayInputStream(bytes), bytes.length, cb);
        await(() -> cb.done);
        assertEquals("{\"echo\":\"voice-bytes\"}", cb.result);
        assertTrue(requests.get(0).startsWith("POST http://upload.service.example/uploadVoice.do application/octet-stream voice-bytes"));
    }

    @Test
    public void downloadsResumesAndAnswers416WhenComplete() throws Exception {
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dl/a.bin");
        target.getParentFile().mkdirs();
        Files.write(target.toPath(), java.util.Arrays.copyOf(file, 5));
        Recorder<File> cb = new Recorder<File>();
        c.a.a.e.e<File> handle = new f_2().a("http://cdn.example/a.bin", null, target.getPath(), true, cb);
        await(() -> cb.done);
        assertFalse(handle.isStopped());
        assertEquals(new String(file), new String(Files.readAllBytes(target.toPath())));
        assertTrue(requests.get(0).endsWith("bytes=5-"));

        Recorder<File> again = new Recorder<File>();
        new f_2().a("http://cdn.example/a.bin", null, target.getPath(), true, again);
        await(() -> again.done);
        assertEquals(416, again.errorNo);
    }

    @Test
    public void cancelledRequestCallsBackNoMore() throws Exception {
        Recorder<String> cb = new Recorder<String>();
        f_2 client = new f_2();
        client.a("http://api.example/slow.do", new c.a.a.e.b_2(), cb);
        client.a();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cb.done);
        assertTrue(cb.events.isEmpty());
    }

    public static class Note {
        @c.a.a.a.a.f
        public static final String FIELD = "title";
        @c.a.a.a.a.a_2
        public String id;
        public String title;
        public int count;
        public boolean read;
        public List<String> tags;
    }

    @Test
    public void finalDbSavesFindsAndUpdates() {
        List<Class<?>> hooked = new ArrayList<Class<?>>();
        a_2 db = a_2.a(RuntimeEnvironment.getApplication(), "test.db", false, 1, null);
        db.a(clazz -> hooked.add(clazz));
        Note note = new Note();
        note.id = "n1";
        note.title = "first";
        note.count = 3;
        db.a(note);
        Note other = new Note();
        other.id = "n2";
        other.title = "second";
        db.a(other);
        assertEquals(Collections.<Class<?>>singletonList(Note.class), hooked);

        note.title = "changed";
        note.read = true;
        db.b(note);
        List<Note> all = db.a(Note.class);
        assertEquals(2, all.size());
        List<Note> read = db.a(Note.class, "read = 1");
        assertEquals(1, read.size());
        assertEquals("changed", read.get(0).title);
        assertEquals(3, read.get(0).count);
        assertEquals("c_a_a_ReplacementLibrariesTest$Note", c.a.a.f.a_2.a(Note.class));
    }

    @Test
    public void rulesMakeClickableSpansAndMentions() {
        List<String> clicked = new ArrayList<String>();
        com.a.a.b_2 rule = new com.a.a.b_2(Pattern.compile("#([^#]+)#")).setUnderlined(false).setTextColor(0xff0000ff);
        rule.setOnClickListener(clicked::add);
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        com.a.a.e.a(view).a("看 #明星# 和 #演唱会#").a(Collections.singletonList(rule)).c();
        Spanned text = (Spanned) view.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        spans[0].onClick(view);
        assertEquals(Collections.singletonList("#明星#"), clicked);

        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        List<String> after = new ArrayList<String>();
        com.a.a.e editor = com.a.a.e.a(edit, new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {
            }

            public void onTextChanged(CharSequence s, int a, int b, int c) {
            }

            public void afterTextChanged(android.text.Editable s) {
                after.add(s.toString());
            }
        });
        editor.a(Collections.singletonList(new com.a.a.b_2(Pattern.compile("#([^#]+)#"))));
        edit.setText("#话题# 正文 #另一个#");
        List<com.a.a.b_2> mentions = editor.a();
        assertEquals(2, mentions.size());
        assertEquals("#另一个#", mentions.get(1).a());
        assertEquals(1, after.size());
        assertTrue(com.a.a.g.a() == com.a.a.g.a());
    }

    static class Pages extends com.b.a.g<String> {
        int made;

        Pages(android.content.Context context, List<String> list) {
            super(context, list);
            b(true);
        }

        @Override
        public android.view.View b(int position) {
            made++;
            return new TextView(a);
        }

        @Override
        public com.b.a.h<String> c(int position) {
            return new com.b.a.h<String>() {
                TextView label;

                @Override
                public void a(android.view.View view) {
                    label = (TextView) view;
                }

                @Override
                public void a(String data, int position) {
                    label.setText(data + "@" + position);
                }
            };
        }
    }

    @Test
    public void autoScrollPagerTurnsLoopingPages() {
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        com.b.a.a_2 pager = new com.b.a.a_2(activity);
        activity.setContentView(pager);
        Pages pages = new Pages(activity, java.util.Arrays.asList("x", "y", "z"));
        pager.setAdapter(pages);
        assertEquals(Integer.MAX_VALUE, pages.getCount());
        assertEquals(3, pages.e());
        pager.setCurrentItemForLoop(3);
        pager.setInterval(1000);
        pager.h();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2100));
        assertEquals(5, pager.getCurrentItem());
        pager.i();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(3000));
        assertEquals(5, pager.getCurrentItem());
        pages.a(java.util.Arrays.asList("p", "q"));
        assertEquals(2, pages.e());
        assertTrue(pages.d());
    }

    @Test
    public void zoomViewZoomsOnDoubleTapAndResets() {
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        image.zoom.b_2 photo = new image.zoom.b_2(activity);
        activity.setContentView(photo);
        photo.setImageDrawable(new android.graphics.drawable.ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return 20;
            }

            @Override
            public int getIntrinsicHeight() {
                return 10;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(photo.getWidth() > 0);
        float[] v = new float[9];
        photo.getImageMatrix().getValues(v);
        float fit = v[android.graphics.Matrix.MSCALE_X];
        assertEquals(photo.getWidth() / 20f, fit, 0.01f);
        long t = android.os.SystemClock.uptimeMillis();
        float x = photo.getWidth() / 2f;
        float y = photo.getHeight() / 2f;
        for (int k = 0; k < 2; k++) {
            photo.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            photo.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
            t += 100;
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2000));
        photo.getImageMatrix().getValues(v);
        assertEquals(fit * 1.75f, v[android.graphics.Matrix.MSCALE_X], 0.01f);
        ((image.zoom.widget.view.ZoomPageView) photo).resetZoom();
        photo.getImageMatrix().getValues(v);
        assertEquals(fit, v[android.graphics.Matrix.MSCALE_X], 0.01f);
    }
}
