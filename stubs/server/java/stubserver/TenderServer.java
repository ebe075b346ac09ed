/*
 * Replacement for the app's backend: a stand-in server for tests and the start, not the real
 * service. Plain JDK com.sun.net.httpserver plus Gson, bound to 127.0.0.1 only, state in memory,
 * seeded from stubs/server/seed.json.
 *
 * Helper API for the area classes (AccountApi, HomeApi, MineApi, ...):
 *  - An area is a class with `static void register(TenderServer s)`; add it to AREAS below.
 *  - s.route("GET", "wx/thing/{id}", r -> ...)  app path, relative to /dlgj/; {x} is a path
 *    variable (r.path("x")). s.test("POST", "pay", r -> ...) adds a test-only control under /test/.
 *    A path registered twice fails at start.
 *  - A handler returns its data (sent as {"code":200,"message":"操作成功","data":...}), or
 *    s.ok(data, message), or s.raw(bytes, contentType) for a file or page; it throws
 *    s.fail(code, message) for a business error (HTTP 200 with that code). Unknown path: HTTP 404.
 *  - Req: r.query("k"), r.path("k"), r.header("k"), r.json() (body), r.form("k") (form body),
 *    r.parts() (multipart: name, fileName, contentType, bytes), r.user() / r.requireUser() (user of
 *    header sessionKey; code 401 when unknown), r.session(), r.base() ("http://host:port/dlgj/").
 *  - State: s.coll("users") is the seed's array of that name (created when absent), s.obj("vip")
 *    its object; s.find(coll, field, value), s.nextId(coll), str(obj, field), s.page(list, current,
 *    size) -> {records,total,current,size,pages}, s.now().
 *  - s.login(user) makes a session key; s.sms(tel) makes, keeps and logs a code; s.checkSms(tel,
 *    code) checks and uses it up; s.putFile(name, type, bytes) stores a file served at
 *    {base}file/download/{id}.
 *  - Every "{base}" inside a reply (seed texts included) becomes the base URL the client used.
 *
 * Seed file: system property tender.seed, else stubs/server/seed.json under the working directory.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TenderServer {

    /** The areas; each registers its paths. Later helpers add theirs here. */
    private static final List<Consumer<TenderServer>> AREAS = List.of(
            AccountApi::register,
            HomeApi::register,
            MineApi::register,
            ProjectApi::register,
            CompanyApi::register,
            InfoApi::register);

    public static final String CONTEXT = "/dlgj/";
    public static final String TEST = "/test/";
    /** System property holding the port once started: one server per JVM, whatever the class loader. */
    public static final String PORT_PROPERTY = "tenderserver.port";

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A business error: HTTP 200 with this code and message. */
    public static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A reply envelope with a chosen message. */
    public static final class Envelope {
        final int code;
        final String message;
        final Object data;

        Envelope(int code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }

    /** A reply that is not JSON (file, page). */
    public static final class Raw {
        final byte[] bytes;
        final String type;

        Raw(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    public static final class Part {
        public String name;
        public String fileName;
        public String contentType;
        public byte[] bytes;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> vars;
        final Handler handler;

        Route(String method, Pattern pattern, List<String> vars, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.vars = vars;
            this.handler = handler;
        }
    }

    private static final class StoredFile {
        final String name;
        final String type;
        final byte[] bytes;

        StoredFile(String name, String type, byte[] bytes) {
            this.name = name;
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static TenderServer instance;

    public final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, String> routeKeys = new HashMap<>();
    private final JsonObject state;
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> validCodes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, StoredFile> files = new LinkedHashMap<>();
    private final Random random = new Random();
    private HttpServer http;
    private int port;

    private TenderServer(JsonObject seed) {
        this.state = seed;
    }

    /** Starts the server on 127.0.0.1 (port 0 = a free one) once per JVM; returns its port. */
    public static synchronized int start(int port) {
        if (instance != null) {
            return instance.port;
        }
        String running = System.getProperty(PORT_PROPERTY);
        if (running != null) {
            return Integer.parseInt(running); // started by this class under another class loader
        }
        System.setProperty("java.awt.headless", "true");
        try {
            TenderServer s = new TenderServer(loadSeed(new Gson()));
            s.route("GET", "file/download/{id}", s::download);
            for (Consumer<TenderServer> area : AREAS) {
                area.accept(s);
            }
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.http.createContext("/", s::serve);
            s.http.start();
            s.port = s.http.getAddress().getPort();
            instance = s;
            System.setProperty(PORT_PROPERTY, String.valueOf(s.port));
            return s.port;
        } catch (IOException e) {
            throw new IllegalStateException("TenderServer could not start", e);
        }
    }

    public static void main(String[] args) {
        int p = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("TenderServer listening on http://127.0.0.1:" + p + CONTEXT);
    }

    private static JsonObject loadSeed(Gson g) throws IOException {
        File seed = new File(System.getProperty("tender.seed", "stubs/server/seed.json"));
        return g.fromJson(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8), JsonObject.class);
    }

    // ---------------------------------------------------------------- registration and replies

    public void route(String method, String path, Handler h) {
        add(method, CONTEXT + path, h);
    }

    public void test(String method, String path, Handler h) {
        add(method, TEST + path, h);
    }

    private void add(String method, String path, Handler h) {
        String key = method + " " + path.replaceAll("\\{[^/]+}", "{}");
        if (routeKeys.put(key, path) != null) {
            throw new IllegalStateException("path registered twice: " + key);
        }
        List<String> vars = new ArrayList<>();
        Matcher m = Pattern.compile("\\{([^/]+)}").matcher(path);
        StringBuilder re = new StringBuilder();
        int last = 0;
        while (m.find()) {
            re.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
            vars.add(m.group(1));
            last = m.end();
        }
        re.append(Pattern.quote(path.substring(last)));
        routes.add(new Route(method, Pattern.compile(re.toString()), vars, h));
    }

    public Envelope ok(Object data, String message) {
        return new Envelope(200, message, data);
    }

    public Fail fail(int code, String message) {
        return new Fail(code, message);
    }

    public Raw raw(byte[] bytes, String type) {
        return new Raw(bytes, type);
    }

    // ---------------------------------------------------------------- state helpers

    public JsonArray coll(String name) {
        if (!state.has(name) || !state.get(name).isJsonArray()) {
            state.add(name, new JsonArray());
        }
        return state.getAsJsonArray(name);
    }

    public JsonObject obj(String name) {
        if (!state.has(name) || !state.get(name).isJsonObject()) {
            state.add(name, new JsonObject());
        }
        return state.getAsJsonObject(name);
    }

    public JsonObject find(JsonArray coll, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : coll) {
            if (value.equals(str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public String nextId(JsonArray coll) {
        long max = 0;
        for (JsonElement e : coll) {
            try {
                max = Math.max(max, Long.parseLong(str(e.getAsJsonObject(), "id")));
            } catch (NumberFormatException ignored) {
                // ids that are not numbers do not count
            }
        }
        return String.valueOf(max + 1);
    }

    /** A field as a String; null when absent or JSON null. */
    public static String str(JsonObject o, String field) {
        if (o == null || !o.has(field) || o.get(field).isJsonNull()) {
            return null;
        }
        JsonElement e = o.get(field);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static int toInt(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    public JsonObject page(List<JsonElement> all, int current, int size) {
        if (current < 1) {
            current = 1;
        }
        if (size < 1) {
            size = 10;
        }
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(all.size(), current * size); i++) {
            records.add(all.get(i));
        }
        JsonObject p = new JsonObject();
        p.add("records", records);
        p.addProperty("total", all.size());
        p.addProperty("current", current);
        p.addProperty("size", size);
        p.addProperty("pages", (all.size() + size - 1) / size);
        return p;
    }

    public String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---------------------------------------------------------------- sessions, SMS, files

    public String login(JsonObject user) {
        String key = UUID.randomUUID().toString().replace("-", "");
        sessions.put(key, str(user, "id"));
        return key;
    }

    public void logout(String sessionKey) {
        sessions.remove(sessionKey);
    }

    public JsonObject userOf(String sessionKey) {
        return sessionKey == null ? null : find(coll("users"), "id", sessions.get(sessionKey));
    }

    public String sms(String tel) {
        String code = String.format("%06d", random.nextInt(1000000));
        validCodes.put(tel, code);
        lastCodes.put(tel, code);
        System.out.println("[sms] " + tel + " -> " + code);
        return code;
    }

    public boolean checkSms(String tel, String code) {
        if (tel == null || code == null || !code.trim().equals(validCodes.get(tel))) {
            return false;
        }
        validCodes.remove(tel);
        return true;
    }

    public String lastSms(String tel) {
        return lastCodes.get(tel);
    }

    public String putFile(String name, String type, byte[] bytes) {
        String id = files.containsKey(name) || name.contains("/") ? UUID.randomUUID().toString().replace("-", "") : name;
        files.put(id, new StoredFile(name, type, bytes));
        return id;
    }

    private Object download(Req r) {
        StoredFile f = files.get(r.path("id"));
        if (f == null) {
            throw fail(404, "文件不存在");
        }
        return raw(f.bytes, f.type);
    }

    // ---------------------------------------------------------------- HTTP

    public final class Req {
        public final String method;
        public final String pathStr;
        final HttpExchange ex;
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> vars = new HashMap<>();
        final byte[] body;
        private JsonObject json;
        private Map<String, String> form;
        private List<Part> parts;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            this.method = ex.getRequestMethod();
            this.pathStr = ex.getRequestURI().getRawPath();
            pairs(ex.getRequestURI().getRawQuery(), query);
            this.body = readAll(ex.getRequestBody());
        }

        public String query(String k) {
            return query.get(k);
        }

        /** A field of the form body (application/x-www-form-urlencoded). */
        public String form(String k) {
            if (form == null) {
                form = new HashMap<>();
                pairs(new String(body, StandardCharsets.UTF_8), form);
            }
            return form.get(k);
        }

        public String path(String k) {
            return vars.get(k);
        }

        public String header(String k) {
            return ex.getRequestHeaders().getFirst(k);
        }

        public String session() {
            return header("sessionKey");
        }

        /** The JSON body as an object ({} when there is none). */
        public JsonObject json() {
            if (json == null) {
                JsonElement e = null;
                try {
                    e = gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonElement.class);
                } catch (RuntimeException ignored) {
                    // not JSON
                }
                json = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            }
            return json;
        }

        public List<Part> parts() {
            if (parts == null) {
                parts = parseMultipart(header("Content-Type"), body);
            }
            return parts;
        }

        public JsonObject user() {
            return userOf(session());
        }

        public JsonObject requireUser() {
            JsonObject u = user();
            if (u == null) {
                throw fail(401, "登录已失效,请重新登录");
            }
            return u;
        }

        /** The base URL the client used, e.g. http://127.0.0.1:1234/dlgj/ */
        public String base() {
            String host = header("Host");
            return "http://" + (host != null ? host : "127.0.0.1:" + port) + CONTEXT;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String line = ex.getRequestMethod() + " " + ex.getRequestURI();
        try {
            Req r = new Req(ex);
            Route hit = null;
            for (Route rt : routes) {
                Matcher m = rt.pattern.matcher(r.pathStr);
                if (rt.method.equals(r.method) && m.matches()) {
                    for (int i = 0; i < rt.vars.size(); i++) {
                        r.vars.put(rt.vars.get(i), decode(m.group(i + 1)));
                    }
                    hit = rt;
                    break;
                }
            }
            if (hit == null) {
                System.out.println("[http] " + line + " -> 404");
                send(ex, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object out;
            try {
                out = hit.handler.handle(r);
            } catch (Fail f) {
                out = new Envelope(f.code, f.getMessage(), null);
            }
            if (out instanceof Raw) {
                Raw raw = (Raw) out;
                System.out.println("[http] " + line + " -> 200 " + raw.type + " " + raw.bytes.length + " bytes");
                send(ex, 200, raw.type, raw.bytes);
                return;
            }
            Envelope env = out instanceof Envelope ? (Envelope) out : new Envelope(200, "操作成功", out);
            JsonObject o = new JsonObject();
            o.addProperty("code", env.code);
            o.addProperty("message", env.message == null ? "" : env.message);
            o.add("data", gson.toJsonTree(env.data));
            String text = gson.toJson(o).replace("{base}", r.base());
            System.out.println("[http] " + line + " -> code " + env.code + (env.code == 200 ? "" : " " + env.message));
            send(ex, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            System.out.println("[http] " + line + " -> 500 " + e);
            e.printStackTrace(System.out);
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Puts the pairs of a query string or form body (k=v&k2=v2) into the map. */
    private static void pairs(String q, Map<String, String> into) {
        if (q != null) {
            for (String kv : q.split("&")) {
                if (kv.isEmpty()) {
                    continue;
                }
                int i = kv.indexOf('=');
                String k = i < 0 ? kv : kv.substring(0, i);
                String v = i < 0 ? "" : kv.substring(i + 1);
                into.put(decode(k), decode(v));
            }
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static List<Part> parseMultipart(String contentType, byte[] body) {
        List<Part> out = new ArrayList<>();
        if (contentType == null || !contentType.contains("boundary=")) {
            return out;
        }
        String b = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Part p = new Part();
            Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            p.name = n.find() ? n.group(1) : null;
            Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            p.fileName = f.find() ? f.group(1) : null;
            Matcher t = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
            p.contentType = t.find() ? t.group(1).trim() : null;
            int dataEnd = next - 2; // CRLF before the delimiter
            p.bytes = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, dataEnd));
            out.add(p);
            pos = next;
        }
        return out;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
