// Stand-in for the app's backend: the news portal (top, middle and bottom blocks), one news item by ID,
// and news comments (HomeApi GetTopList/GetMiddleList/GetBottomList, NewsComment/*; CommonApi GetNewsDetail).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static stubserver.Req.text;
import static stubserver.StubServer.ERROR;

final class NewsEndpoints {
    static void register(StubServer s) {
        // A portal ("newsManage" entry of the NewsSettingID) that offers services answers its service
        // entries; otherwise its top block: a name and the newest news of its top categories.
        s.api("/api/News/GetTopList", false, r -> {
            JsonObject m = portal(s, r);
            return m.has("Services") ? m.get("Services") : block(s, r, m, "Top");
        });
        s.api("/api/News/GetMiddleList", false, r -> {
            JsonObject m = portal(s, r);
            return m.has("Middle") ? m.get("Middle") : new JsonArray();
        });
        s.api("/api/News/GetBottomList", false, r -> block(s, r, portal(s, r), "Bottom"));
        s.api("/api/News/GetNewsDetail", false, r -> news(s, r.str("ID")));
        // CanAdd: a logged-in user on a news item open to comments; NeedDiscuss: its comments are shown.
        s.api("/api/NewsComment/IsNeedDiscuss", false, r -> {
            boolean open = news(s, r.str("NewsID")).get("IsComment").getAsBoolean();
            JsonObject o = new JsonObject();
            o.addProperty("CanAdd", open && r.session() != null);
            o.addProperty("NeedDiscuss", open);
            return o;
        });
        s.api("/api/NewsComment/DiscussDetail", false, r -> {
            List<JsonElement> hits = new ArrayList<>();
            for (JsonElement e : s.list("newsComments")) if (text(e.getAsJsonObject(), "NewsID").equals(r.str("NewsID"))) hits.add(0, e);
            JsonArray a = new JsonArray();
            hits.forEach(a::add);
            return a;
        });
        // Saves the comment under the user's name; answers its ID.
        s.api("/api/NewsComment/DiscussSave", true, r -> {
            JsonObject n = news(s, r.str("NewsID")), u = r.user();
            String content = r.str("DiscussContent").trim();
            if (!n.get("IsComment").getAsBoolean()) throw new StubServer.Fail(ERROR, "该新闻不允许评论");
            if (content.isEmpty()) throw new StubServer.Fail(ERROR, "评论内容不能为空");
            if (content.length() > 500) throw new StubServer.Fail(ERROR, "评论内容不能超过500字");
            JsonObject c = new JsonObject();
            c.addProperty("ID", "NC" + (s.list("newsComments").size() + 1));
            c.addProperty("NewsID", text(n, "NewsID"));
            c.addProperty("UserID", text(u, "ID"));
            c.addProperty("DeputyName", text(u, "Name"));
            c.addProperty("CommentContent", content);
            c.addProperty("DisplayTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            c.addProperty("CompressHeaderImg", text(u, "HeaderImg"));
            s.list("newsComments").add(c);
            return text(c, "ID");
        });
        // The documents of document-type news (ShowType 2): a one-page PDF naming the news item.
        for (JsonElement e : s.list("news")) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("ShowType").getAsInt() != 2) continue;
            String text = "BT /F1 14 Tf 20 50 Td (News " + text(n, "NewsID") + ") Tj ET";
            s.page(text(n, "HtmlUrl"), r -> "%PDF-1.1\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                    + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 300 100]/Contents 4 0 R/Resources<</Font<</F1<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>>>>>>>endobj\n"
                    + "4 0 obj<</Length " + text.length() + ">>stream\n" + text + "\nendstream endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n");
        }
    }

    static JsonObject news(StubServer s, String id) {
        JsonObject n = s.find("news", "NewsID", id);
        if (n == null) throw new StubServer.Fail(ERROR, "新闻不存在");
        return n;
    }

    private static JsonObject portal(StubServer s, Req r) {
        JsonObject m = s.find("newsManage", "SettingID", r.str("NewsSettingID"));
        if (m == null) throw new StubServer.Fail(ERROR, "没有这个新闻栏目");
        return m;
    }

    /** NewsTemplateAM: the block's name and its news of the portal's setting, newest first; NewsCategoryID (JSON array) narrows it. */
    private static JsonObject block(StubServer s, Req r, JsonObject m, String which) {
        Set<String> categories = new HashSet<>();
        JsonElement c = Req.parse(r.str("NewsCategoryID"));
        if (c.isJsonArray()) for (JsonElement e : c.getAsJsonArray()) categories.add(e.getAsString());
        if (categories.isEmpty()) for (JsonElement e : m.getAsJsonArray(which + "CategoryIDs")) categories.add(e.getAsString());
        List<JsonElement> hits = new ArrayList<>();
        for (JsonElement e : s.list("news")) {
            if (categories.contains(text(e.getAsJsonObject(), "CategoryID")) && text(e.getAsJsonObject(), "SettingID").equals(text(m, "SettingID"))) hits.add(e);
        }
        hits.sort((a, b) -> text(b.getAsJsonObject(), "NewsTime").compareTo(text(a.getAsJsonObject(), "NewsTime")));
        JsonArray list = new JsonArray();
        hits.forEach(list::add);
        JsonObject o = new JsonObject();
        o.add("Name", m.get(which + "Name"));
        o.add("NewsList", list);
        return o;
    }
}
