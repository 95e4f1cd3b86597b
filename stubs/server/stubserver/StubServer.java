// Stand-in for the app's backend: a small HTTP server on 127.0.0.1 that answers the app's /api calls
// in the backend's form {"Code":100,"Data":"<json text>","Message":""} from data held in memory
// (loaded from seed.json, changed by the app's saves) and serves plain HTML pages made from that data.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {
    /** One endpoint: computes Data from the request and the data; throws Fail for a non-100 answer. */
    public interface Api {
        Object answer(Req r) throws Exception;
    }

    /** One web page (GET of a non-/api path): returns its HTML. */
    public interface Page {
        String html(Req r) throws Exception;
    }

    /** A non-100 answer; the app shows its message (202 = login no longer valid, "kicked"). */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static final int OK = 100, ERROR = 101, KICKED = 202;

    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, Api> apis = new HashMap<>();
    private final Set<String> needLogin = new HashSet<>();
    private final Map<String, Page> pages = new HashMap<>();
    private final Map<String, Map<String, String>> last = new ConcurrentHashMap<>();
    /** token -> {"UserID":..., "Role": current role value, 0 before SwitchRole} */
    final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    /** phone -> last SMS code sent */
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();

    private StubServer(int port) throws IOException {
        data = new JsonParser().parse(read("seed.json")).getAsJsonObject();
        LoginEndpoints.register(this);
        SendNoticeEndpoints.register(this);
        SupervisedEndpoints.register(this);
        TrackingEndpoints.register(this);
        HomeEndpoints.register(this);
        NewsEndpoints.register(this);
        NoticeEndpoints.register(this);
        SearchEndpoints.register(this);
        TodoEndpoints.register(this);
        ProposalEndpoints.register(this);
        UploadEndpoints.register(this);
        SignatureEndpoints.register(this);
        EvaluationEndpoints.register(this);
        MeEndpoints.register(this);
        JobSummaryEndpoints.register(this);
        ResumptionEndpoints.register(this);
        ActiveEndpoints.register(this);
        WebEndpoints.register(this);
        ContactsEndpoints.register(this);
        VoterEndpoints.register(this);
        PeopleSituationEndpoints.register(this);
        OpinionEndpoints.register(this);
        FileEndpoints.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + s.port());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    // ---- registry (each *Endpoints class registers its area) ----

    public void api(String path, boolean login, Api api) {
        apis.put(key(path), api);
        if (login) needLogin.add(key(path));
    }

    public void page(String path, Page page) {
        pages.put(key(path), page);
    }

    /** Paths match case-insensitively, with repeated and trailing slashes ignored. */
    static String key(String path) {
        String p = path.replaceAll("/+", "/").toLowerCase(Locale.ROOT);
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    // ---- access for tests ----

    /** The live data (seed plus every change); lock on the server while changing it from a test. */
    public JsonObject data() {
        return data;
    }

    public JsonArray list(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    /** First object in list whose field equals value (as text), or null. */
    public JsonObject find(String list, String field, String value) {
        for (JsonElement e : list(list)) {
            JsonElement f = e.getAsJsonObject().get(field);
            if (value != null && f != null && !f.isJsonNull() && value.equals(f.getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** Form fields of the last request to path (Token, DataParamString, PagerParamString ...), or null. */
    public Map<String, String> lastRequest(String path) {
        return last.get(key(path));
    }

    /** The parsed DataParamString of the last request to path, or null. */
    public JsonObject lastData(String path) {
        Map<String, String> form = lastRequest(path);
        return form == null ? null : new Req(this, key(path), form, "").data;
    }

    /** The SMS code last sent to this phone number, or null. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Logs a seeded user in without the app (role 0 = none chosen yet); returns the token. */
    public String openSession(String userName, int role) {
        return LoginEndpoints.session(this, find("users", "UserName", userName), role);
    }

    // ---- HTTP ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        String[] uri = ex.getRequestURI().toString().split("\\?", 2); // not getPath(): "//x" would read as a host
        String k = key(uri[0]);
        try {
            Map<String, String> form = parseForm(uri.length > 1 ? uri[1] : null);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            // Multipart bodies (file upload): text parts join the form, files go to Req.files.
            Map<String, byte[]> files = new LinkedHashMap<>();
            if (type == null || !type.startsWith("multipart/")) form.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
            else UploadEndpoints.parse(body, type, form, files);
            last.put(k, form);
            Req r = new Req(this, k, form, "http://" + ex.getRequestHeaders().getFirst("Host"));
            r.files.putAll(files);
            if (k.startsWith("/api/")) {
                send(ex, 200, "application/json", answer(k, r));
            } else if (!UploadEndpoints.serve(this, k, ex)) {
                Page p = pages.get(k);
                if (p != null) send(ex, 200, "text/html", p.html(r));
                else if (!FileEndpoints.serve(this, k, ex)) throw new Fail(404, "没有这个页面：" + k);
            }
        } catch (Fail f) {
            send(ex, 404, "text/html", html("出错了", esc(f.getMessage())));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", e.toString());
        }
    }

    private String answer(String k, Req r) {
        JsonObject out = new JsonObject();
        // The versions the app compares with its own: the framework's, and the config's of the
        // session's chosen role as the request finds it (0, none chosen, is never a change).
        JsonObject session = r.session(), role = session == null ? null : LoginEndpoints.role(this, session.get("Role").getAsInt());
        out.addProperty("FrameworkVersion", data.getAsJsonObject("framework").get("Version").getAsInt());
        out.addProperty("ConfigVersion", role == null ? 0 : LoginEndpoints.config(this, role).get("Version").getAsInt());
        try {
            Api api = apis.get(k);
            if (api == null) {
                System.err.println("Backend stand-in: no endpoint " + k);
                throw new Fail(ERROR, "接口不存在：" + k);
            }
            if (needLogin.contains(k) && r.session() == null) throw new Fail(KICKED, "登录已失效，请重新登录");
            Object d = api.answer(r);
            out.addProperty("Code", OK);
            out.addProperty("Data", d == null ? "" : d instanceof JsonElement ? wire((JsonElement) d, r.base, false).toString() : d.toString());
            out.addProperty("Message", "");
        } catch (Fail f) {
            out.addProperty("Code", f.code);
            out.addProperty("Data", "");
            out.addProperty("Message", f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            out.addProperty("Code", ERROR);
            out.addProperty("Data", "");
            out.addProperty("Message", "服务器错误：" + e);
        }
        return out.toString();
    }

    /**
     * Seed form to wire form, on a copy: a value under a key ending in "String" (and each value under
     * a key ending in "StringDict") that is an object or array becomes its JSON text; a text starting
     * with "/" under a key ending in "url" (any case), and any text naming a file or picture of this
     * server ("/files/...", "/images/..."), gets this server's address in front: the app loads them as given.
     */
    static JsonElement wire(JsonElement e, String base, boolean asText) {
        JsonElement out = e;
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                String n = en.getKey();
                JsonElement v = en.getValue();
                if (n.endsWith("StringDict") && v.isJsonObject()) {
                    JsonObject dict = new JsonObject();
                    for (Map.Entry<String, JsonElement> d : v.getAsJsonObject().entrySet()) dict.add(d.getKey(), wire(d.getValue(), base, true));
                    o.add(n, dict);
                } else if (v.isJsonPrimitive() && (n.toLowerCase(Locale.ROOT).endsWith("url") && v.getAsString().startsWith("/") || v.getAsString().matches("/(files|images)/.*"))) {
                    o.addProperty(n, base + v.getAsString());
                } else {
                    o.add(n, wire(v, base, n.endsWith("String")));
                }
            }
            out = o;
        } else if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(wire(x, base, false));
            out = a;
        }
        return asText && (e.isJsonObject() || e.isJsonArray()) ? new JsonPrimitive(out.toString()) : out;
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    private static Map<String, String> parseForm(String s) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** A file of the stand-in: from the class path (stubserver/NAME), else the file beside this source. */
    static String read(String name) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream(name)) {
            if (in != null) return new String(readAll(in), StandardCharsets.UTF_8);
        }
        String dir = System.getProperty("stubserver.dir", "stubs/server/stubserver");
        return new String(Files.readAllBytes(Paths.get(dir, name)), StandardCharsets.UTF_8);
    }

    // ---- HTML pages ----

    public static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
    }

    public static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
