// Stand-in for the app's backend: online surveys (OpinionCollectApi /Api/Collect/*, seed "collects"
// with their items, "collectReplies" keeping what users answered, "collectGroups" the deputy groups,
// "suggestionBox" the suggestion-box topics and "suggestionReplies" what was written into it).
// Collect Status: 100 not started, 200 in progress, 300 ended; auth 100 = may answer, 200 = read only.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Req.text;
import static stubserver.StubServer.ERROR;

final class OpinionEndpoints {
    static void register(StubServer s) {
        // Status 0 lists all surveys, any other value only those with that status.
        s.api("/Api/Collect/GetPageData", true, r -> {
            int status = r.num("Status", 0);
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement e : s.list("collects")) {
                JsonObject c = e.getAsJsonObject(), o = new JsonObject();
                if (status != 0 && status != c.get("Status").getAsInt()) continue;
                for (String f : new String[]{"ID", "Type", "Title", "Deadline"}) o.add(f, c.get(f));
                out.add(o);
            }
            return r.page(out);
        });
        s.api("/Api/Collect/GetDetailData", true, r -> detail(s, r, collect(s, r.str("ID"))));
        // Reply is the JSON text of [{"CollectDetailID","ReplyContent"}]; a discussion keeps every
        // comment, other kinds keep one answer per user and item.
        s.api("/Api/Collect/SaveCollectReply", true, r -> {
            JsonObject c = collect(s, r.str("CollectID"));
            if (c.get("Status").getAsInt() != 200) throw new StubServer.Fail(ERROR, "调查不在进行中");
            JsonArray replies = s.list("collectReplies");
            for (JsonElement e : new JsonParser().parse(r.str("Reply")).getAsJsonArray()) {
                JsonObject in = e.getAsJsonObject(), o = new JsonObject();
                String detailId = text(in, "CollectDetailID");
                if (item(c, detailId) == null) throw new StubServer.Fail(ERROR, "调查项不存在");
                if (text(in, "ReplyContent").trim().isEmpty()) throw new StubServer.Fail(ERROR, "内容不能为空");
                if (c.get("Type").getAsInt() != 300) {
                    JsonObject old = mine(s, r, detailId);
                    if (old != null) replies.remove(old);
                }
                o.add("CollectID", c.get("ID"));
                o.addProperty("CollectDetailID", detailId);
                o.add("UserID", r.user().get("ID"));
                o.add("UserName", r.user().get("Name"));
                o.add("HeadImg", r.user().get("HeaderImg"));
                o.addProperty("SubmitTime", VoterEndpoints.now());
                o.add("ReplyContent", in.get("ReplyContent"));
                replies.add(o);
            }
            return new JsonPrimitive(true);
        });
        s.api("/Api/Collect/GetGroupData", true, r -> s.list("collectGroups"));
        s.api("/Api/Collect/HasSuggestionBox", true, r -> new JsonPrimitive(s.list("suggestionBox").size() > 0));
        s.api("/Api/Collect/GetSuggestionBox", true, r -> s.list("suggestionBox"));
        // Reply is the JSON text of the topics; only those with content are kept.
        s.api("/Api/Collect/SaveSuggestionReply", true, r -> {
            int n = 0;
            for (JsonElement e : new JsonParser().parse(r.str("Reply")).getAsJsonArray()) {
                JsonObject in = e.getAsJsonObject(), o = new JsonObject();
                if (text(in, "Content").trim().isEmpty()) continue;
                o.add("ID", in.get("ID"));
                o.add("Content", in.get("Content"));
                o.add("UserID", r.user().get("ID"));
                o.addProperty("SubmitTime", VoterEndpoints.now());
                s.list("suggestionReplies").add(o);
                n++;
            }
            if (n == 0) throw new StubServer.Fail(ERROR, "请填写意见");
            return new JsonPrimitive(true);
        });
    }

    private static JsonObject detail(StubServer s, Req r, JsonObject c) {
        int type = c.get("Type").getAsInt(), status = c.get("Status").getAsInt();
        boolean answered = false;
        JsonArray data = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("Items")) {
            JsonObject it = e.getAsJsonObject(), o = new JsonObject(), my = mine(s, r, text(it, "CollectDetailID"));
            answered |= my != null;
            if (type == 100 && my != null) o = new JsonParser().parse(text(my, "ReplyContent")).getAsJsonObject();
            for (java.util.Map.Entry<String, JsonElement> f : it.entrySet()) if (!f.getKey().equals("Options")) o.add(f.getKey(), f.getValue());
            o.addProperty("CollectStatus", status);
            o.addProperty("CollectAuth", status == 200 ? 100 : 200);
            if (type == 200) o.addProperty("ReplyContent", my == null ? "" : text(my, "ReplyContent"));
            if (type == 300) {
                JsonArray list = new JsonArray();
                for (JsonObject rep : replies(s, text(it, "CollectDetailID"))) {
                    JsonObject x = new JsonObject();
                    x.add("DeputyName", rep.get("UserName"));
                    x.add("SubmitTime", rep.get("SubmitTime"));
                    x.add("ReplyContent", rep.get("ReplyContent"));
                    x.addProperty("HeadImg", r.base + text(rep, "HeadImg"));
                    x.addProperty("IsSelf", text(rep, "UserID").equals(text(r.user(), "ID")));
                    list.add(x);
                }
                o.add("ReplyList", list);
            }
            if (type == 400) {
                List<JsonObject> votes = replies(s, text(it, "CollectDetailID"));
                JsonArray options = new JsonArray();
                for (JsonElement oe : it.getAsJsonArray("Options")) {
                    JsonObject op = oe.getAsJsonObject().deepCopy();
                    int n = 0;
                    for (JsonObject v : votes) if (text(v, "ReplyContent").equals(text(op, "Value"))) n++;
                    op.addProperty("Total", n);
                    op.addProperty("Percent", votes.isEmpty() ? 0f : (float) n / votes.size());
                    options.add(op);
                }
                o.addProperty("Total", votes.size());
                o.add("Options", options);
            }
            data.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("CollectID", c.get("ID"));
        d.add("CollectType", c.get("Type"));
        d.add("CollectTitle", c.get("Title"));
        d.add("CollectAbout", c.get("About"));
        d.add("JsonData", data);
        d.addProperty("CollectStatus", status);
        // A vote is cast once: afterwards (or outside the voting time) the results are shown.
        d.addProperty("CollectAuth", status == 200 && !(type == 400 && answered) ? 100 : 200);
        return d;
    }

    private static JsonObject collect(StubServer s, String id) {
        JsonObject c = s.find("collects", "ID", id);
        if (c == null) throw new StubServer.Fail(ERROR, "调查不存在");
        return c;
    }

    private static JsonObject item(JsonObject c, String detailId) {
        for (JsonElement e : c.getAsJsonArray("Items"))
            if (text(e.getAsJsonObject(), "CollectDetailID").equals(detailId)) return e.getAsJsonObject();
        return null;
    }

    private static List<JsonObject> replies(StubServer s, String detailId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("collectReplies"))
            if (text(e.getAsJsonObject(), "CollectDetailID").equals(detailId)) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject mine(StubServer s, Req r, String detailId) {
        for (JsonObject o : replies(s, detailId)) if (text(o, "UserID").equals(text(r.user(), "ID"))) return o;
        return null;
    }
}
