// Stand-in for the app's backend: tracking supervision (followed projects, their programmes, progress reports and suggestions).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static stubserver.Req.text;
import static stubserver.StubServer.ERROR;

final class TrackingEndpoints {
    private static final String P = "/api/FollowingManage/Following/";

    static void register(StubServer s) {
        // The page's address, as JSON text (the app parses Data as a JSON string).
        s.api(P + "GetDocumentFilingReview", true, r -> new JsonPrimitive(r.base + "/FollowingManage/DocumentFilingReview"));
        s.page("/FollowingManage/DocumentFilingReview", r -> {
            StringBuilder b = new StringBuilder();
            for (JsonElement e : s.list("documentFilings")) {
                JsonObject d = e.getAsJsonObject();
                b.append("<p>").append(StubServer.esc(text(d, "Title") + "（" + text(d, "Organization") + "）：" + text(d, "Result"))).append("</p>");
            }
            return StubServer.html("规范性文件备案审查", b.toString());
        });
        // The "两官" news (their own news setting) are served by the news list like any news.
        s.list("news").addAll(s.list("officialNews"));
        // Programme attachments: a one-page PDF at each DocPath.
        for (JsonElement p : s.list("followingPrograms"))
            for (JsonElement d : p.getAsJsonObject().getAsJsonArray("AttachmentList"))
                s.page(text(d.getAsJsonObject(), "DocPath"), r -> WebEndpoints.pdf("Plan " + text(d.getAsJsonObject(), "DocumentID")));
        s.api(P + "GetFollowingPage", true, r -> { List<JsonElement> all = new ArrayList<>(); s.list("followings").forEach(all::add); return r.page(all); });
        // A project's programmes, each with its number of progress reports and suggestions.
        s.api(P + "GetFollowingProgramList", true, r -> {
            JsonObject f = s.find("followings", "ID", r.str("FollowingID"));
            if (f == null) throw new StubServer.Fail(ERROR, "项目不存在");
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("followingPrograms")) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                if (!text(p, "FollowingID").equals(text(f, "ID"))) continue;
                p.addProperty("ProgressCount", of(s, "followingProgress", text(p, "ID")).size());
                p.addProperty("SuggestCount", of(s, "followingSuggests", text(p, "ID")).size());
                list.add(p);
            }
            JsonObject o = new JsonObject();
            o.add("Title", f.get("Title"));
            o.add("List", list);
            return o;
        });
        s.api(P + "GetFollowingProgramProgressList", true, r -> withList(program(s, r), of(s, "followingProgress", r.str("FollowingProgramID"))));
        // Suggestions of a programme; only the writer may edit one.
        s.api(P + "GetFollowingSuggestList", true, r -> {
            JsonObject o = program(s, r);
            List<JsonElement> mine = new ArrayList<>();
            for (JsonElement e : of(s, "followingSuggests", r.str("FollowingProgramID"))) {
                JsonObject g = e.getAsJsonObject().deepCopy();
                g.addProperty("CanEdit", text(g, "UserID").equals(text(r.user(), "ID")));
                mine.add(g);
            }
            o.addProperty("ShowAdd", true);
            return withList(o, mine);
        });
        s.api(P + "SaveFollowingSuggestAdd", true, r -> {
            program(s, r);
            if (r.str("Content").trim().isEmpty()) throw new StubServer.Fail(ERROR, "意见建议不能为空");
            JsonObject g = new JsonObject();
            g.addProperty("ID", "SG" + (s.list("followingSuggests").size() + 1));
            g.addProperty("FollowingProgramID", r.str("FollowingProgramID"));
            g.add("UserID", r.user().get("ID"));
            g.add("Name", r.user().get("Name"));
            g.add("HeaderImg", r.user().get("HeaderImg"));
            g.addProperty("Content", r.str("Content"));
            g.addProperty("SubmitTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            s.list("followingSuggests").add(g);
            return "";
        });
        s.api(P + "SaveFollowingSuggestEdit", true, r -> {
            JsonObject g = s.find("followingSuggests", "ID", r.str("FollowingSuggestID"));
            if (g == null || !text(g, "UserID").equals(text(r.user(), "ID"))) throw new StubServer.Fail(ERROR, "无权修改该建议");
            if (r.str("Content").trim().isEmpty()) throw new StubServer.Fail(ERROR, "意见建议不能为空");
            g.addProperty("Content", r.str("Content"));
            return "";
        });
    }

    private static JsonObject program(StubServer s, Req r) {
        JsonObject p = s.find("followingPrograms", "ID", r.str("FollowingProgramID"));
        if (p == null) throw new StubServer.Fail(ERROR, "计划不存在");
        JsonObject o = new JsonObject();
        o.add("Content", p.get("Content"));
        return o;
    }

    private static List<JsonElement> of(StubServer s, String list, String programId) {
        List<JsonElement> hits = new ArrayList<>();
        for (JsonElement e : s.list(list)) if (text(e.getAsJsonObject(), "FollowingProgramID").equals(programId)) hits.add(e);
        return hits;
    }

    private static JsonObject withList(JsonObject o, List<JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        o.add("List", a);
        return o;
    }
}
