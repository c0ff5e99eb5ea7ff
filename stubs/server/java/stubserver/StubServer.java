/*
 * Stand-in server of the mall API (not the real service). This class is the socket layer: it listens
 * on a loopback port and acts as the HTTP proxy the app's OkHttp is pointed at (http.proxyHost /
 * https.proxyHost). Plain requests arrive in absolute form; https requests arrive as CONNECT host:443,
 * are answered 200 and then spoken to as a TLS server with a self-signed certificate for the mall's
 * hosts (generated once with the JDK's keytool into target/stubserver/). HTTP/1.1 only, no ALPN.
 */
package stubserver;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class StubServer {

    /** The hosts the server answers for (and the names in its certificate). */
    static final List<String> HOSTS = Arrays.asList(
            "api.shop.example", "api-no.shop.example", "seller.shop.example", "api.mall.example");

    private static final String STORE_PASSWORD = "stubserver";
    private static StubServer running;

    private final ServerSocket serverSocket;
    private final SSLSocketFactory tls;
    private final Router router;
    /** The open client connections, closed on stop: a client's kept-alive connection must not reach a stopped server. */
    private final java.util.Set<Socket> live = java.util.concurrent.ConcurrentHashMap.newKeySet();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stubserver");
        t.setDaemon(true);
        return t;
    });

    private StubServer(int port, State state) throws Exception {
        this.tls = tlsContext().getSocketFactory();
        this.router = new Router(state);
        this.serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        pool.execute(this::acceptLoop);
    }

    /** Starts the server on any free loopback port, sets the client properties and returns the port. */
    public static synchronized int start() {
        return start(0);
    }

    /**
     * Starts the server (port 0 = any free port) with the seed file (system property
     * stubserver.seed, else stubs/server/seed.json), points this JVM's proxy and trust store
     * properties at it and returns the port. A second call returns the running server's port.
     */
    public static synchronized int start(int port) {
        if (running != null) {
            return running.port();
        }
        try {
            running = new StubServer(port, State.load(seedFile()));
        } catch (Exception e) {
            throw new IllegalStateException("stub server did not start", e);
        }
        for (Map.Entry<String, String> p : clientProperties().entrySet()) {
            System.setProperty(p.getKey(), p.getValue());
        }
        log("listening on " + hostName() + ":" + running.port());
        return running.port();
    }

    public static synchronized void stop() {
        if (running == null) {
            return;
        }
        try {
            running.serverSocket.close();
        } catch (IOException ignored) {
        }
        for (Socket socket : running.live) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
        running.pool.shutdownNow();
        for (String key : clientProperties().keySet()) {
            System.clearProperty(key);
        }
        running = null;
    }

    /** The state of the running server (accounts, goods, carts, orders ...), for tests. */
    public static synchronized State state() {
        if (running == null) {
            throw new IllegalStateException("stub server is not running");
        }
        return running.router.state;
    }

    /** The last SMS code the server "sent" to this mobile number, or null. */
    public static String smsCode(String mobile) {
        return state().smsCode(mobile);
    }

    /** The JVM properties that point a client at the running server. */
    public static synchronized Map<String, String> clientProperties() {
        Map<String, String> props = new LinkedHashMap<>();
        if (running == null) {
            return props;
        }
        String port = String.valueOf(running.port());
        props.put("http.proxyHost", hostName());
        props.put("http.proxyPort", port);
        props.put("https.proxyHost", hostName());
        props.put("https.proxyPort", port);
        props.put("javax.net.ssl.trustStore", new File(tlsDir(), "truststore.p12").getAbsolutePath());
        props.put("javax.net.ssl.trustStorePassword", STORE_PASSWORD);
        props.put("javax.net.ssl.trustStoreType", "PKCS12");
        return props;
    }

    /** Start command: [port] (default 0 = any free port). Prints the client properties and runs until killed. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        start(port);
        StringBuilder line = new StringBuilder();
        for (Map.Entry<String, String> p : clientProperties().entrySet()) {
            line.append(" -D").append(p.getKey()).append('=').append(p.getValue());
        }
        log("client properties:" + line);
        Thread.currentThread().join();
    }

    int port() {
        return serverSocket.getLocalPort();
    }

    static String hostName() {
        return InetAddress.getLoopbackAddress().getHostName();
    }

    static void log(String message) {
        System.out.println("[stubserver] " + message);
    }

    private static File seedFile() {
        String path = System.getProperty("stubserver.seed");
        return new File(path != null ? path : "stubs/server/seed.json");
    }

    private static File tlsDir() {
        return new File(System.getProperty("stubserver.dir", "target/stubserver"));
    }

    // ---- TLS: a self-signed key pair for the mall's hosts, and a trust store holding its certificate

    private static SSLContext tlsContext() throws Exception {
        File dir = tlsDir();
        File keyStore = new File(dir, "server.p12");
        File trustStore = new File(dir, "truststore.p12");
        dir.mkdirs();
        // one generation even when several test JVMs start at once
        try (FileChannel channel = FileChannel.open(new File(dir, "lock").toPath(), StandardOpenOption.CREATE,
                StandardOpenOption.WRITE); FileLock ignored = channel.lock()) {
            if (!keyStore.isFile() || !trustStore.isFile()) {
                keyStore.delete();
                trustStore.delete();
                File cert = new File(dir, "server.cer");
                StringBuilder san = new StringBuilder("SAN=");
                for (String host : HOSTS) {
                    san.append(san.length() > 4 ? "," : "").append("dns:").append(host);
                }
                keytool("-genkeypair", "-alias", "stubserver", "-keyalg", "RSA", "-keysize", "2048",
                        "-validity", "3650", "-dname", "CN=api.shop.example, O=stubserver", "-ext", san.toString(),
                        "-storetype", "PKCS12", "-keystore", keyStore.getPath(),
                        "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD);
                keytool("-exportcert", "-alias", "stubserver", "-keystore", keyStore.getPath(),
                        "-storepass", STORE_PASSWORD, "-file", cert.getPath());
                keytool("-importcert", "-noprompt", "-alias", "stubserver", "-file", cert.getPath(),
                        "-storetype", "PKCS12", "-keystore", trustStore.getPath(), "-storepass", STORE_PASSWORD);
            }
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, STORE_PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        initTlsTables();
        return context;
    }

    /**
     * The JDK's TLS classes build their table of EC groups once, through the first provider of EC
     * parameters. Under Robolectric that can be Conscrypt, which has no binary curves, and the table
     * fails: build it now, with Conscrypt set aside for the moment.
     */
    private static void initTlsTables() throws ClassNotFoundException {
        List<Provider> setAside = new ArrayList<>();
        List<Integer> positions = new ArrayList<>();
        Provider[] providers = Security.getProviders();
        for (int i = 0; i < providers.length; i++) {
            if (providers[i].getClass().getName().startsWith("org.conscrypt.")) {
                setAside.add(providers[i]);
                positions.add(i + 1);
                Security.removeProvider(providers[i].getName());
            }
        }
        try {
            Class.forName("sun.security.ssl.SSLSessionImpl", true, null);
        } finally {
            for (int i = 0; i < setAside.size(); i++) {
                Security.insertProviderAt(setAside.get(i), positions.get(i));
            }
        }
    }

    private static void keytool(String... args) throws Exception {
        List<String> command = new ArrayList<>();
        command.add(new File(System.getProperty("java.home"), "bin/keytool").getPath());
        command.addAll(Arrays.asList(args));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        byte[] output = readAll(process.getInputStream());
        if (process.waitFor() != 0) {
            throw new IOException("keytool failed: " + new String(output, StandardCharsets.UTF_8));
        }
    }

    // ---- connections

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                live.add(socket);
                pool.execute(() -> serve(socket));
            } catch (IOException e) {
                if (!serverSocket.isClosed()) {
                    log("accept failed: " + e);
                }
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            HttpRequest first = HttpRequest.read(in, "http", null);
            if (first == null) {
                return;
            }
            if ("CONNECT".equals(first.method)) {
                String host = first.target.split(":")[0].toLowerCase(Locale.ROOT);
                if (!HOSTS.contains(host)) {
                    // A CONNECT to a host outside HOSTS gets 502 and no tunnel, whereas a general
                    // HTTP proxy would open a connection to whatever host the client names.
                    writeRaw(out, "HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n");
                    return;
                }
                writeRaw(out, "HTTP/1.1 200 Connection established\r\n\r\n");
                // Instead of relaying bytes to the named host, the server ends TLS itself with its
                // own certificate for HOSTS, so the client must trust the generated trust store
                // that clientProperties points at.
                SSLSocket ssl = (SSLSocket) tls.createSocket(s, host, s.getPort(), false);
                ssl.setUseClientMode(false);
                ssl.startHandshake();
                loop(new BufferedInputStream(ssl.getInputStream()), ssl.getOutputStream(), "https", host, null);
            } else {
                loop(in, out, "http", null, first);
            }
        } catch (SocketException ignored) {
            // client went away
        } catch (IOException e) {
            log("connection failed: " + e);
        } finally {
            live.remove(socket);
        }
    }

    private void loop(InputStream in, OutputStream out, String scheme, String host, HttpRequest first)
            throws IOException {
        HttpRequest request = first != null ? first : HttpRequest.read(in, scheme, host);
        while (request != null) {
            HttpResponse response;
            try {
                // A plain-HTTP request whose host is not in HOSTS is answered 502 here and never
                // forwarded, unlike a real proxy, which would pass it on to that host.
                response = HOSTS.contains(request.host) ? router.handle(request) : HttpResponse.status(502);
            } catch (RuntimeException e) {
                log("handler failed for " + request.path + ": " + e);
                e.printStackTrace(System.out);
                response = HttpResponse.status(500);
            }
            response.write(out);
            if ("close".equalsIgnoreCase(request.headers.get("connection"))) {
                return;
            }
            request = HttpRequest.read(in, scheme, host);
        }
    }

    private static void writeRaw(OutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }

    /** One HTTP/1.1 request as read off the socket. */
    static final class HttpRequest {
        String method;
        String target;
        String scheme;
        String host;
        String path;
        String query;
        final Map<String, String> headers = new LinkedHashMap<>();
        byte[] body = new byte[0];

        /** Reads the next request; null at the end of the stream. */
        static HttpRequest read(InputStream in, String scheme, String tunnelHost) throws IOException {
            String line = readLine(in);
            while (line != null && line.isEmpty()) {
                line = readLine(in);
            }
            if (line == null) {
                return null;
            }
            // The request line is split on single spaces only, so a line with doubled spaces
            // yields an empty part where a lenient HTTP parser would skip it.
            String[] parts = line.split(" ");
            if (parts.length < 2) {
                throw new IOException("bad request line: " + line);
            }
            HttpRequest r = new HttpRequest();
            r.method = parts[0].toUpperCase(Locale.ROOT);
            r.target = parts[1];
            r.scheme = scheme;
            for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
                int colon = h.indexOf(':');
                if (colon > 0) {
                    // Header names are lowercased and kept one per name, so a header sent twice
                    // keeps only its last value, while HTTP lets a field repeat or be joined with
                    // commas.
                    r.headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
                }
            }
            String target = r.target;
            String host = tunnelHost != null ? tunnelHost : r.headers.get("host");
            int schemeEnd = target.indexOf("://");
            if (schemeEnd > 0 && !"CONNECT".equals(r.method)) {
                r.scheme = target.substring(0, schemeEnd).toLowerCase(Locale.ROOT);
                int slash = target.indexOf('/', schemeEnd + 3);
                host = target.substring(schemeEnd + 3, slash < 0 ? target.length() : slash);
                target = slash < 0 ? "/" : target.substring(slash);
            }
            r.host = host == null ? "" : host.split(":")[0].toLowerCase(Locale.ROOT);
            int q = target.indexOf('?');
            r.path = q < 0 ? target : target.substring(0, q);
            r.query = q < 0 ? "" : target.substring(q + 1);
            r.body = readBody(in, r.headers);
            return r;
        }

        private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
            if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                for (int size; (size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; ) {
                    body.write(readFully(in, size));
                    readLine(in);
                }
                // Chunked trailers are read off the stream and dropped, never merged into the
                // headers.
                for (String t = readLine(in); t != null && !t.isEmpty(); t = readLine(in)) {
                    // trailers are ignored
                }
                return body.toByteArray();
            }
            String length = headers.get("content-length");
            return length == null ? new byte[0] : readFully(in, Integer.parseInt(length.trim()));
        }

        private static byte[] readFully(InputStream in, int size) throws IOException {
            byte[] data = new byte[size];
            for (int off = 0; off < size; ) {
                int n = in.read(data, off, size - off);
                if (n < 0) {
                    throw new IOException("body cut short");
                }
                off += n;
            }
            return data;
        }

        private static String readLine(InputStream in) throws IOException {
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            for (int c = in.read(); c != '\n'; c = in.read()) {
                if (c < 0) {
                    return line.size() == 0 ? null : line.toString("ISO-8859-1");
                }
                if (c != '\r') {
                    line.write(c);
                }
            }
            return line.toString("ISO-8859-1");
        }
    }

    /** One HTTP/1.1 answer, always with Content-Length. */
    static final class HttpResponse {
        final int status;
        final String contentType;
        final byte[] body;

        HttpResponse(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static HttpResponse status(int status) {
            return new HttpResponse(status, "text/plain; charset=utf-8",
                    ("status " + status).getBytes(StandardCharsets.UTF_8));
        }

        static HttpResponse json(String json) {
            return new HttpResponse(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }

        void write(OutputStream out) throws IOException {
            // Only 200, 404 and 502 get their standard reason phrase; any other status, for
            // example 500, goes out as "500 Error" instead of "500 Internal Server Error".
            String reason = status == 200 ? "OK" : status == 404 ? "Not Found" : status == 502 ? "Bad Gateway" : "Error";
            String head = "HTTP/1.1 " + status + " " + reason + "\r\n"
                    + "Content-Type: " + contentType + "\r\n"
                    + "Content-Length: " + body.length + "\r\n"
                    + "Connection: keep-alive\r\n\r\n";
            out.write(head.getBytes(StandardCharsets.ISO_8859_1));
            out.write(body);
            out.flush();
        }
    }
}
