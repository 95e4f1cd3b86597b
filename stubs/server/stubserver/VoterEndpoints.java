// Stand-in for the app's backend: voters' suggestions to deputies (VoterSuggestionApi Masses/*, seed
// "masses") and the voters' web pages (the WeChat login page /MassesManage/WeiXin/WXLogin, a
// deputy's public page /MassesManage/WeiXin/DeputyInfo?deputyID= with a form that leaves a
// suggestion, stored by /MassesManage/WeiXin/SaveMasses).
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
import static stubserver.StubServer.esc;

final class VoterEndpoints {
    static void register(StubServer s) {
        // A deputy sees the suggestions to them; other users see all. Newest first.
        s.api("/api/Masses/GetMassesRelationPage", true, r -> {
            JsonObject me = r.deputy();
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement e : s.list("masses")) {
                JsonObject m = e.getAsJsonObject(), d = s.find("deputies", "DeputyID", text(m, "DeputyID"));
                if (me != null && !text(me, "DeputyID").equals(text(m, "DeputyID"))) continue;
                JsonObject o = new JsonObject();
                for (String f : new String[]{"ID", "Code", "MassesName", "MassesTel", "MassesContent", "CreateTime", "DocList"}) o.add(f, m.get(f));
                JsonArray replies = m.getAsJsonArray("ReplyList");
                JsonObject last = replies.size() == 0 ? new JsonObject() : replies.get(replies.size() - 1).getAsJsonObject();
                o.addProperty("ReplyName", text(last, "OwnerName"));
                o.addProperty("ReplyContent", text(last, "ReplyContent"));
                o.add("DeputyName", d.get("DeputyName"));
                o.addProperty("CompressHeaderImg", r.base + text(d, "HeadImg"));
                out.add(o);
            }
            out.sort((a, b) -> text(b.getAsJsonObject(), "CreateTime").compareTo(text(a.getAsJsonObject(), "CreateTime")));
            return r.page(out);
        });
        // Only the deputy the suggestion is addressed to may reply.
        s.api("/api/Masses/GetMassesDetail", true, r -> {
            JsonObject m = suggestion(s, r), o = new JsonObject();
            for (String f : new String[]{"MassesName", "CreateTime", "MassesContent", "DocList", "ReplyList"}) o.add(f, m.get(f));
            o.add("Phone", m.get("MassesTel"));
            o.addProperty("CanReply", mine(s, r, m));
            return o;
        });
        s.api("/api/Masses/SaveOpinion", true, r -> {
            JsonObject m = suggestion(s, r), reply = new JsonObject();
            if (!mine(s, r, m)) throw new StubServer.Fail(ERROR, "只有被建议的代表可以回复");
            if (r.str("ReplyContent").trim().isEmpty()) throw new StubServer.Fail(ERROR, "回复内容不能为空");
            reply.add("UserID", r.user().get("ID"));
            reply.add("OwnerName", r.user().get("Name"));
            reply.addProperty("CompressHeaderImg", r.base + text(r.user(), "HeaderImg"));
            reply.addProperty("CreateTime", now());
            reply.addProperty("ReplyContent", r.str("ReplyContent"));
            m.getAsJsonArray("ReplyList").add(reply);
            return new JsonPrimitive("回复成功");
        });
        s.page("/MassesManage/WeiXin/WXLogin", r -> {
            StringBuilder b = new StringBuilder("<p>微信授权登录成功，请选择要联系的代表：</p><ul>");
            for (JsonElement e : s.list("deputies")) {
                JsonObject d = e.getAsJsonObject();
                b.append("<li><a href=\"/MassesManage/WeiXin/DeputyInfo?deputyID=").append(esc(text(d, "DeputyID"))).append("\">")
                        .append(esc(text(d, "DeputyName"))).append("</a> ").append(esc(text(d, "WorkPlace"))).append("</li>");
            }
            return StubServer.html("联系代表", b.append("</ul>").toString());
        });
        s.page("/MassesManage/WeiXin/DeputyInfo", r -> {
            JsonObject d = deputy(s, r.form.get("deputyID"));
            return StubServer.html(text(d, "DeputyName"), "<p>" + esc(text(d, "WorkPlace")) + "</p>"
                    + "<form action=\"/MassesManage/WeiXin/SaveMasses\"><input type=\"hidden\" name=\"deputyID\" value=\"" + esc(text(d, "DeputyID")) + "\">"
                    + "姓名<input name=\"MassesName\">电话<input name=\"MassesTel\">建议<textarea name=\"MassesContent\"></textarea>"
                    + "<button>提交建议</button></form>");
        });
        s.page("/MassesManage/WeiXin/SaveMasses", r -> {
            JsonObject d = deputy(s, r.form.get("deputyID")), m = new JsonObject();
            String content = r.form.getOrDefault("MassesContent", "").trim();
            if (content.isEmpty()) return StubServer.html("提交失败", "<p>请填写建议内容</p>");
            int n = s.list("masses").size() + 1;
            m.addProperty("ID", "M" + n);
            m.addProperty("Code", String.format("XM2024%03d", n));
            m.add("DeputyID", d.get("DeputyID"));
            for (String f : new String[]{"MassesName", "MassesTel"}) m.addProperty(f, r.form.getOrDefault(f, ""));
            m.addProperty("MassesContent", content);
            m.addProperty("CreateTime", now());
            m.add("DocList", new JsonArray());
            m.add("ReplyList", new JsonArray());
            s.list("masses").add(m);
            return StubServer.html("提交成功", "<p>您的建议已提交给" + esc(text(d, "DeputyName")) + "代表</p>");
        });
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JsonObject deputy(StubServer s, String id) {
        JsonObject d = s.find("deputies", "DeputyID", id);
        if (d == null) throw new StubServer.Fail(404, "代表不存在");
        return d;
    }

    private static JsonObject suggestion(StubServer s, Req r) {
        JsonObject m = s.find("masses", "ID", r.str("RelationID"));
        if (m == null) throw new StubServer.Fail(ERROR, "建议不存在");
        return m;
    }

    /** Whether the logged-in user is the deputy the suggestion is addressed to. */
    private static boolean mine(StubServer s, Req r, JsonObject m) {
        JsonObject me = r.deputy();
        return me != null && text(me, "DeputyID").equals(text(m, "DeputyID"));
    }
}
