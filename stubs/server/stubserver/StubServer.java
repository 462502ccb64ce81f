/*
 * Stand-in for the news app's HTTP API (app/api/ApiService.java), used by runs and tests in place
 * of the real server, which cannot be had. A plain JDK HttpServer with Gson: it keeps its state in
 * memory (seeded from seed.json) and does the work of every endpoint a screen calls. It is not part
 * of the app. Start it with main(port) or StubServer.start(0) and point the app's clients at url()
 * through the system property gfjy.api.url.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Routes: the base path /api/gfjy/ with ?action=…&mod=… (GET or POST), a bare GET on it (news
 * list by type), smslogin.html, sendsec.html, and files/&lt;name&gt; for uploaded files, the seed's
 * pages, pic-RRGGBB.png placeholder pictures and the upgrade record's package. Every API answer is HTTP 200 with the envelope
 * {"code":200,"msg":"ok","data":…} or {"code":n,"msg":"…"}; /api/data/ is the demo picture feed
 * (getWelfare), without the envelope.
 */
public final class StubServer {

    static final String BASE = "/api/gfjy/";
    private static final Pattern SEED_PICTURE = Pattern.compile("pic-([0-9a-fA-F]{6})\\.png");
    private static final Pattern PART_NAME = Pattern.compile(";\\s*name=\"([^\"]*)\""), PART_FILE = Pattern.compile(";\\s*filename=\"([^\"]*)\"");
    private static final Pattern PART_TYPE = Pattern.compile("(?im)^content-type:\\s*(\\S+)");
    private static StubServer shared;

    private final HttpServer http;
    /** The server's state, open to tests (users, codes, articles, tips…). */
    public final Store store;
    private final Api api;

    /** A request: query and body fields in one map, uploaded files apart. */
    static final class Req {
        String method;
        boolean multipart;
        final Map<String, String> p = new HashMap<>();
        final List<Part> files = new ArrayList<>();

        String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v;
        }
    }

    static final class Part {
        String field, filename, type;
        byte[] data;
    }

    /** A failure answered in the envelope with its code and message. */
    static final class Err extends RuntimeException {
        final int code;

        Err(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = new Store("http://127.0.0.1:" + http.getAddress().getPort() + BASE);
        api = new Api(store);
        http.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                try {
                    serve(ex);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                } finally {
                    ex.close();
                }
            }
        });
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    /** Starts a server on the port (0 = any free port). */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    /**
     * One server per class loader (Robolectric gives each sandbox its own), started on a free
     * port, with gfjy.api.url pointed at it; call before the first ApiClient.getInstance().
     */
    public static synchronized StubServer shared() throws IOException {
        if (shared == null) {
            shared = start(0);
            System.setProperty("gfjy.api.url", shared.url());
        }
        return shared;
    }

    /** The base URL for gfjy.api.url, e.g. http://127.0.0.1:8080/api/gfjy/ */
    public String url() {
        return store.base;
    }

    /** The SMS code last sent to the mobile by the shared server (null if none). */
    public static String lastCode(String mobile) {
        StubServer s = shared;
        synchronized (s.store) {
            return s.store.codes.get(mobile);
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server at " + s.url() + "  (run the app with -Dgfjy.api.url=" + s.url() + ")");
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/api/data/")) {
            send(ex, 200, "application/json; charset=utf-8", api.welfare(path.substring(10)).toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (!path.startsWith(BASE)) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        String rest = path.substring(BASE.length());
        if (rest.startsWith("files/")) {
            file(ex, rest.substring(6));
            return;
        }
        Req r = new Req();
        r.method = ex.getRequestMethod();
        fields(ex.getRequestURI().getRawQuery(), r.p);
        body(ex, r);
        String route;
        if (rest.equals("smslogin.html") || rest.equals("sendsec.html")) {
            route = rest.substring(0, rest.indexOf('.'));
        } else if (!rest.isEmpty()) {
            route = "?";
        } else if (r.p.containsKey("action")) {
            route = r.get("action") + "/" + r.get("mod");
        } else {
            route = "list";
        }
        JsonObject env = new JsonObject();
        try {
            JsonElement data;
            synchronized (store) {
                data = api.call(route, r);
            }
            env.addProperty("code", 200);
            env.addProperty("msg", "ok");
            env.add("data", data);
        } catch (Err e) {
            env.addProperty("code", e.code);
            env.addProperty("msg", e.getMessage());
        }
        send(ex, 200, "application/json; charset=utf-8", env.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange ex, String name) throws IOException {
        byte[] data = null;
        String type = null;
        synchronized (store) {
            Part f = store.files.get(name);
            if (f != null) {
                data = f.data;
                type = f.type;
            }
        }
        Matcher m = SEED_PICTURE.matcher(name);
        if (data == null && m.matches()) {
            BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = img.getGraphics();
            g.setColor(new Color(Integer.parseInt(m.group(1), 16)));
            g.fillRect(0, 0, 64, 48);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            data = out.toByteArray();
            type = "image/png";
        } else if (data == null && store.seed.getAsJsonObject("pages").has(name)) {
            data = store.seed.getAsJsonObject("pages").get(name).getAsString().getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else if (data == null && store.seed.getAsJsonObject("upgrade").get("apkurl").getAsString().endsWith("files/" + name)) {
            // the upgrade record's package: a zip, as an APK is, holding a note (no app to install)
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("README.txt"));
                zip.write("stand-in server's upgrade package".getBytes(StandardCharsets.UTF_8));
            }
            data = out.toByteArray();
            type = "application/vnd.android.package-archive";
        }
        if (data == null) send(ex, 404, "text/plain", new byte[0]);
        else send(ex, 200, type, data);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(data);
            out.close();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int k; (k = in.read(buf)) > 0; ) out.write(buf, 0, k);
        in.close();
        return out.toByteArray();
    }

    /** application/x-www-form-urlencoded pairs (or a raw query) into the map. */
    private static void fields(String raw, Map<String, String> p) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            if (!k.isEmpty()) p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /**
     * The body decides its own form, whatever the headers say (ApiClient2 sends Content-Type:
     * application/json and Content-Encoding: gzip with every request): gzip is inflated only if it
     * really is gzip; a body opening with a "--boundary" line is multipart, anything else a form.
     */
    private static void body(HttpExchange ex, Req r) throws IOException {
        byte[] b = readAll(ex.getRequestBody());
        if (b.length > 1 && (b[0] & 0xff) == 0x1f && (b[1] & 0xff) == 0x8b) {
            b = readAll(new GZIPInputStream(new ByteArrayInputStream(b)));
        }
        String s = new String(b, StandardCharsets.ISO_8859_1);
        if (!s.startsWith("--") || s.indexOf("\r\n") < 0) {
            fields(new String(b, StandardCharsets.UTF_8).trim(), r.p);
            return;
        }
        r.multipart = true;
        String delim = "\r\n" + s.substring(0, s.indexOf("\r\n"));
        s = "\r\n" + s;
        for (int at = s.indexOf(delim); at >= 0; ) {
            int start = s.indexOf("\r\n", at + delim.length()) + 2, end = s.indexOf(delim, start);
            if (s.startsWith("--", at + delim.length()) || start < 2 || end < 0) break;
            String part = s.substring(start, end);
            int split = part.indexOf("\r\n\r\n");
            String head = new String(part.substring(0, Math.max(0, split)).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            byte[] data = part.substring(split + 4).getBytes(StandardCharsets.ISO_8859_1);
            Matcher n = PART_NAME.matcher(head), f = PART_FILE.matcher(head), t = PART_TYPE.matcher(head);
            if (split >= 0 && n.find()) {
                if (f.find()) {
                    Part pt = new Part();
                    pt.field = n.group(1);
                    pt.filename = f.group(1);
                    pt.type = t.find() ? t.group(1) : null;
                    pt.data = data;
                    r.files.add(pt);
                } else {
                    r.p.put(n.group(1), new String(data, StandardCharsets.UTF_8));
                }
            }
            at = end;
        }
    }
}
