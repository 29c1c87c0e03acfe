// Part of the replacement backend: the HTTP server on 127.0.0.1 that answers the app's URLs.
package dig.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.imageio.ImageIO;

/**
 * Replacement for the app's backend: an HTTP server on 127.0.0.1 that the JVM's http proxy setting
 * routes every *.example URL to (the https proxy setting routes https URLs to its HttpsTunnel).
 * /web/lb/&lt;name&gt; goes to the endpoint registered under name
 * (always HTTP 200 with JSON), uploadVoice.do and uploadImage.do keep the raw body, and GET of a
 * stored or seeded image path answers its bytes.
 */
public final class ReplacementServer {

    /** Every area of the server; adding an area is one line here. */
    static final Area[] AREAS = {
            new HomeEndpoints(),
            new MessageEndpoints(),
            new SocialEndpoints(),
            new ShowEndpoints(),
            new MeetingEndpoints(),
            new MallEndpoints(),
            new CampaignEndpoints(),
            new StatEndpoints(),
            new AccountEndpoints(),
            new UserCentreEndpoints(),
            new NewsEndpoints(),
            new CommentEndpoints(),
            new SearchEndpoints(),
    };

    /** Values the app url-encodes itself before the client encodes them again (endpoints.md §1.1). */
    private static final Set<String> ENCODED_TWICE = new HashSet<String>(Arrays.asList("comments", "content", "token"));

    static final String API = "/web/lb/";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Charset BYTES = Charset.forName("ISO-8859-1");

    private static final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();
    private static HttpServer server;
    private static int tunnelPort;

    private ReplacementServer() {
    }

    /**
     * Starts the server once (later calls return the same port) and points the JVM's http and https
     * proxies at it, so the app's absolute URLs reach it unchanged.
     */
    public static synchronized int start() {
        if (server == null) {
            for (Area area : AREAS) {
                area.register(endpoints);
            }
            Store.get();
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException("replacement server could not start", e);
            }
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    serve(exchange);
                }
            });
            server.start();
            tunnelPort = HttpsTunnel.start();
        }
        int port = server.getAddress().getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnelPort));
        return port;
    }

    /** The port, starting the server if needed. */
    public static int port() {
        return start();
    }

    static void serve(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
            if (host != null && host.contains(":")) {
                host = host.substring(0, host.indexOf(':'));
            }
            String path = uri.getPath() == null ? "/" : uri.getPath();
            if (host != null && !host.endsWith(".example") && !host.equals("127.0.0.1") && !host.equals("localhost")) {
                log("no such host: " + host + path);
                send(exchange, 404, "text/plain", "no such host".getBytes(UTF8));
                return;
            }
            byte[] body = readAll(exchange.getRequestBody());
            if (path.startsWith(API)) {
                Params params = params(uri.getRawQuery(), exchange.getRequestHeaders().getFirst("Content-Type"), body);
                send(exchange, 200, "application/json; charset=UTF-8", answer(path.substring(API.length()), params).getBytes(UTF8));
            } else if (path.endsWith("/uploadVoice.do")) {
                send(exchange, 200, "application/json; charset=UTF-8", uploadVoice(body).getBytes(UTF8));
            } else if (path.endsWith("/uploadImage.do")) {
                Params params = params(uri.getRawQuery(), null, new byte[0]);
                send(exchange, 200, "application/json; charset=UTF-8", uploadImage(params.get("type", "jpg"), body).getBytes(UTF8));
            } else {
                byte[] bytes = fileBytes(path.startsWith("/") ? path.substring(1) : path);
                if (bytes == null) {
                    log("no such file: " + path);
                    send(exchange, 404, "text/plain", "no such file".getBytes(UTF8));
                } else {
                    send(exchange, 200, contentType(path), bytes);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 200, "application/json; charset=UTF-8", Reply.error(1, "服务器错误").getBytes(UTF8));
        } finally {
            exchange.close();
        }
    }

    /** The reply of one API call; an unknown name answers code 1 and is logged. */
    static String answer(String name, Params params) {
        Endpoint endpoint = endpoints.get(name);
        if (endpoint == null) {
            log("unknown endpoint: " + name + " " + params);
            return Reply.error(1, "接口不存在：" + name);
        }
        Store store = Store.get();
        synchronized (store) {
            return endpoint.answer(store, params);
        }
    }

    /** Keeps a raw voice upload and answers its path (endpoints.md §1.5). */
    private static String uploadVoice(byte[] body) {
        Store store = Store.get();
        String path = "upload/voice/" + store.newId() + ".mp3";
        store.putFile(path, body);
        JsonObject fields = new JsonObject();
        fields.addProperty("path", path);
        return Reply.ok(fields);
    }

    /** Keeps a raw image upload and answers its path and size (new-endpoints.txt, image upload). */
    private static String uploadImage(String type, byte[] body) {
        Store store = Store.get();
        String path = "upload/image/" + store.newId() + "." + type.replaceAll("[^a-z]", "");
        store.putFile(path, body);
        JsonObject fields = new JsonObject();
        fields.addProperty("path", path);
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(body));
            fields.addProperty("width", image == null ? 0 : image.getWidth());
            fields.addProperty("height", image == null ? 0 : image.getHeight());
        } catch (IOException e) {
            return Reply.error(1, "图片无法读取");
        }
        return Reply.ok(fields);
    }

    private static byte[] fileBytes(String path) {
        Store store = Store.get();
        synchronized (store) {
            byte[] bytes = store.file(path);
            if (bytes == null && store.knowsImage(path)) {
                // A seeded image path with no stored bytes gets a generated 64x64 PNG in one
                // colour taken from the path's hash, so the app shows a plain tile where a real
                // image service would return the picture itself.
                bytes = solidPng(64, 64, path.hashCode());
            }
            return bytes;
        }
    }

    // ---- parameters

    static Params params(String rawQuery, String contentType, byte[] body) {
        Params params = new Params();
        putEncoded(params, rawQuery);
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (type.startsWith("multipart/form-data")) {
            putMultipart(params, contentType, body);
        } else if (body.length > 0 && (type.isEmpty() || type.startsWith("application/x-www-form-urlencoded"))) {
            putEncoded(params, new String(body, UTF8));
        }
        for (String key : ENCODED_TWICE) {
            if (params.containsKey(key)) {
                params.put(key, decode(params.get(key)));
            }
        }
        return params;
    }

    private static void putEncoded(Params params, String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                params.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
    }

    /** Splits a multipart body; text parts become params, parts with a filename become files. */
    private static void putMultipart(Params params, String contentType, byte[] body) {
        int at = contentType.toLowerCase().indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = contentType.substring(at + "boundary=".length()).split(";")[0].trim().replace("\"", "");
        String text = new String(body, BYTES);
        String delimiter = "--" + boundary;
        int start = text.indexOf(delimiter);
        while (start >= 0) {
            int partStart = start + delimiter.length();
            if (text.startsWith("--", partStart)) {
                break;
            }
            int next = text.indexOf("\r\n" + delimiter, partStart);
            if (next < 0) {
                break;
            }
            String part = text.substring(partStart, next);
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd >= 0) {
                String headers = part.substring(0, headersEnd);
                String content = part.substring(headersEnd + 4);
                String name = headerParam(headers, "name");
                String fileName = headerParam(headers, "filename");
                if (name != null) {
                    if (fileName != null) {
                        params.files.put(name, content.getBytes(BYTES));
                        params.fileNames.put(name, new String(fileName.getBytes(BYTES), UTF8));
                    } else {
                        params.put(new String(name.getBytes(BYTES), UTF8), new String(content.getBytes(BYTES), UTF8));
                    }
                }
            }
            start = next + 2;
        }
    }

    private static String headerParam(String headers, String key) {
        for (String line : headers.split("\r\n")) {
            if (line.toLowerCase().startsWith("content-disposition")) {
                for (String piece : line.split(";")) {
                    String p = piece.trim();
                    if (p.startsWith(key + "=")) {
                        return p.substring(key.length() + 1).replace("\"", "");
                    }
                }
            }
        }
        return null;
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        } catch (IllegalArgumentException e) {
            return value;
        }
    }

    // ---- transport

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head ? -1 : bytes.length);
        if (!head) {
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }

    private static String contentType(String path) {
        String lower = path.toLowerCase();
        if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (lower.endsWith(".gif")) {
            return "image/gif";
        } else if (lower.endsWith(".mp3")) {
            return "audio/mpeg";
        }
        return "application/octet-stream";
    }

    private static void log(String message) {
        System.out.println("[ReplacementServer] " + message);
    }

    // ---- drawn images

    /** A width x height PNG of one colour taken from seed (kept light, so text on it stays legible). */
    static byte[] solidPng(int width, int height, int seed) {
        int r = 128 + ((seed >> 16) & 0x7f), g = 128 + ((seed >> 8) & 0x7f), b = 128 + (seed & 0x7f);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                raw.write(r);
                raw.write(g);
                raw.write(b);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            packed.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(0x89);
        png.write('P');
        png.write('N');
        png.write('G');
        png.write('\r');
        png.write('\n');
        png.write(0x1a);
        png.write('\n');
        byte[] header = {
                (byte) (width >>> 24), (byte) (width >>> 16), (byte) (width >>> 8), (byte) width,
                (byte) (height >>> 24), (byte) (height >>> 16), (byte) (height >>> 8), (byte) height,
                8, 2, 0, 0, 0};
        chunk(png, "IHDR", header);
        chunk(png, "IDAT", packed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) {
        int length = data.length;
        png.write(length >>> 24);
        png.write(length >>> 16);
        png.write(length >>> 8);
        png.write(length);
        byte[] typeBytes = type.getBytes(BYTES);
        png.write(typeBytes, 0, 4);
        png.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        long value = crc.getValue();
        png.write((int) (value >>> 24));
        png.write((int) (value >>> 16));
        png.write((int) (value >>> 8));
        png.write((int) value);
    }
}
