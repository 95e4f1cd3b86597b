// Stand-in for the app's backend: one request as the app sends it (form fields Token,
// DataParamString = JSON of the request's data, PagerParamString = JSON {"offset","limit"}).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;

public final class Req {
    public final StubServer server;
    /** Normalised path (lower case). */
    public final String path;
    /** Form fields (and query parameters). */
    public final Map<String, String> form;
    /** "http://host:port" as the app addressed this server. */
    public final String base;
    /** DataParamString as sent (may be an array), and as an object (empty when it is none). */
    public final JsonElement raw;
    public final JsonObject data;
    private final JsonObject pager;
    /** Files of a multipart request: file name -> bytes. */
    public final Map<String, byte[]> files = new java.util.LinkedHashMap<>();

    Req(StubServer server, String path, Map<String, String> form, String base) {
        this.server = server;
        this.path = path;
        this.form = form;
        this.base = base;
        this.raw = parse(form.get("DataParamString"));
        this.data = raw.isJsonObject() ? raw.getAsJsonObject() : new JsonObject();
        JsonElement p = parse(form.get("PagerParamString"));
        this.pager = p.isJsonObject() ? p.getAsJsonObject() : new JsonObject();
    }

    static JsonElement parse(String json) {
        try {
            return json == null || json.isEmpty() ? JsonNull.INSTANCE : new JsonParser().parse(json);
        } catch (RuntimeException e) {
            return JsonNull.INSTANCE;
        }
    }

    /** A data field as text, "" when missing or null. */
    public String str(String key) {
        return text(data, key);
    }

    public int num(String key, int def) {
        String s = str(key);
        return s.isEmpty() ? def : Integer.parseInt(s);
    }

    public static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The session of the request's Token form field (the app sends no token header), or null. */
    public JsonObject session() {
        String token = form.get("Token");
        return token == null ? null : server.sessions.get(token);
    }

    /** The logged-in user's seed record, or null. */
    public JsonObject user() {
        JsonObject s = session();
        return s == null ? null : server.find("users", "ID", text(s, "UserID"));
    }

    /** The logged-in user's deputy record (seed "deputies" by UserID), or null for a user who is none. */
    public JsonObject deputy() {
        return server.find("deputies", "UserID", text(user(), "ID"));
    }

    /** The DeputyID of the logged-in user's deputy record, or "" for a user who is none. */
    public String deputyId() {
        JsonObject d = deputy();
        return d == null ? "" : text(d, "DeputyID");
    }

    public int offset() {
        return pager.has("offset") ? pager.get("offset").getAsInt() : 0;
    }

    public int limit() {
        return pager.has("limit") && pager.get("limit").getAsInt() > 0 ? pager.get("limit").getAsInt() : 20;
    }

    /** One page of items as the app's Pager reads it: {"Total": all matches, "PageItems": [offset, offset+limit)}. */
    public JsonObject page(List<JsonElement> items) {
        JsonArray slice = new JsonArray();
        for (int i = Math.max(0, offset()); i < Math.min(items.size(), offset() + limit()); i++) slice.add(items.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("Total", items.size());
        o.add("PageItems", slice);
        return o;
    }
}
