// Part of the replacement backend: the https proxy that answers the app's https calls.
package dig.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * The JVM's https proxy for the outside https APIs the app calls (the Youku open API) and for
 * the app's own API over https (the update check): a CONNECT is answered by this server itself,
 * over TLS with the certificate in tls/https.p12, which the JVM's https connections are set to
 * trust (that one alone). A *.example /web/lb/&lt;name&gt; request then goes to the endpoint
 * registered under name, as over http, and any other to the one registered under host + path.
 */
final class HttpsTunnel {

    private static final Charset LATIN1 = Charset.forName("ISO-8859-1");
    private static final char[] PASSWORD = "replacement".toCharArray();

    private HttpsTunnel() {
    }

    /** Starts the tunnel on a free port of 127.0.0.1, trusts its certificate, and returns the port. */
    static int start() {
        try {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            InputStream in = HttpsTunnel.class.getResourceAsStream("tls/https.p12");
            try {
                keys.load(in, PASSWORD);
            } finally {
                in.close();
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            keyManagers.init(keys, PASSWORD);
            // The JVM's first TLS provider: under Robolectric that is Conscrypt, which the JDK's
            // own TLS classes cannot run beside.
            final SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), new TrustManager[]{new OwnCertificate(keys.getCertificate("replacement"))}, null);
            HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());

            final ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            Thread accept = new Thread(() -> {
                while (true) {
                    try {
                        final Socket socket = server.accept();
                        Thread serve = new Thread(() -> serve(tls, socket), "https-tunnel");
                        serve.setDaemon(true);
                        serve.start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }, "https-tunnel-accept");
            accept.setDaemon(true);
            accept.start();
            return server.getLocalPort();
        } catch (Exception e) {
            throw new IllegalStateException("https tunnel could not start", e);
        }
    }

    /** Answers one CONNECT: the tunnel opens, TLS starts, one request is read and answered. */
    private static void serve(SSLContext tls, Socket socket) {
        try {
            InputStream plain = socket.getInputStream();
            String connect = head(plain);
            String target = connect.split(" ")[1];
            String host = target.contains(":") ? target.substring(0, target.indexOf(':')) : target;
            OutputStream out = socket.getOutputStream();
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(LATIN1));
            out.flush();

            SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(socket, host, 443, true);
            secure.setUseClientMode(false);
            InputStream in = secure.getInputStream();
            String head = head(in);
            String[] requestLine = head.substring(0, head.indexOf("\r\n")).split(" ");
            String uri = requestLine[1];
            String path = uri.contains("?") ? uri.substring(0, uri.indexOf('?')) : uri;
            String query = uri.contains("?") ? uri.substring(uri.indexOf('?') + 1) : null;
            byte[] body = new byte[header(head, "content-length") == null ? 0 : Integer.parseInt(header(head, "content-length"))];
            for (int n = 0; n < body.length; ) {
                int read = in.read(body, n, body.length - n);
                if (read < 0) {
                    break;
                }
                n += read;
            }
            Params params = ReplacementServer.params(query, header(head, "content-type"), body);
            String name = host.endsWith(".example") && path.startsWith(ReplacementServer.API)
                    ? path.substring(ReplacementServer.API.length()) : host + path;
            byte[] reply = ReplacementServer.answer(name, params).getBytes("UTF-8");
            OutputStream secureOut = secure.getOutputStream();
            secureOut.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json; charset=UTF-8\r\nContent-Length: "
                    + reply.length + "\r\nConnection: close\r\n\r\n").getBytes(LATIN1));
            secureOut.write(reply);
            secureOut.flush();
            secure.close();
        } catch (IOException | RuntimeException e) {
            System.out.println("[ReplacementServer] https tunnel: " + e);
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    /** Trusts the tunnel's own certificate, and no other. */
    private static final class OwnCertificate implements X509TrustManager {
        private final Certificate own;

        OwnCertificate(Certificate own) {
            this.own = own;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            checkServerTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            if (chain == null || chain.length == 0 || !own.equals(chain[0])) {
                throw new CertificateException("not the replacement server's certificate");
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[]{(X509Certificate) own};
        }
    }

    /** The request line and headers, up to the blank line. */
    private static String head(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int last4 = 0;
        int b;
        while ((b = in.read()) != -1) {
            head.write(b);
            last4 = (last4 << 8) | b;
            if (last4 == 0x0d0a0d0a) {
                break;
            }
        }
        return new String(head.toByteArray(), LATIN1);
    }

    private static String header(String head, String name) {
        for (String line : head.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().toLowerCase(Locale.ROOT).equals(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }
}
