// Stand-in for the app's backend: 民情快递 (OpinionExpressApi OpinionExpressManage/OpinionExpress/*,
// seed "opinionExpress", "opinionButtons") and the handling units (DropDown/GetOrganizationList, seed
// "organizations"). A deputy sees and submits their own items; other roles see all, reply and assign.
// Items are 待审核 (ApproveStatus 0) until checked, then 未回复 or 已回复 by their replies.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Req.text;
import static stubserver.StubServer.ERROR;

final class PeopleSituationEndpoints {
    private static final String P = "/api/OpinionExpressManage/OpinionExpress/";

    static void register(StubServer s) {
        s.api(P + "GetOpinionExpressButtonList", true, r -> {
            JsonObject o = new JsonObject();
            o.addProperty("IsSubmit", deputy(s, r));
            JsonArray buttons = new JsonArray();
            for (JsonElement e : s.list("opinionButtons")) {
                JsonObject b = e.getAsJsonObject().deepCopy();
                b.addProperty("Count", items(s, r, b.get("Key").getAsInt()).size());
                buttons.add(b);
            }
            o.add("ButtonList", buttons);
            return o;
        });
        s.api(P + "GetOpinionExpressPageData", true, r -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject x : items(s, r, r.num("BtnType", 1))) {
                JsonObject o = new JsonObject();
                for (String f : new String[]{"ID", "Title", "ApproveStatus", "OrganizationName", "SubmitTime"}) o.add(f, x.get(f));
                int status = status(x);
                o.addProperty("StatusStr", new String[]{"", "", "待审核", "未回复", "已回复"}[status]);
                o.addProperty("Color", new String[]{"", "", "#FF9800", "#F44336", "#4CAF50"}[status]);
                o.addProperty("IsReply", status == 4);
                o.add("DeputyName", owner(s, x).get("Name"));
                out.add(o);
            }
            return r.page(out);
        });
        s.api(P + "GetOpinionExpressDetail", true, r -> {
            JsonObject x = item(s, r, r.str("OpinionExpressID")), o = x.deepCopy(), u = owner(s, x);
            JsonObject d = s.find("deputies", "UserID", text(u, "ID"));
            o.add("DeputyName", u.get("Name"));
            o.addProperty("HeaderImg", r.base + text(u, "HeaderImg"));
            o.addProperty("WorkPlace", d == null ? text(u, "Desc") : text(d, "WorkPlace"));
            o.add("DeputyPhone", u.get("Phone"));
            boolean mine = text(x, "UserID").equals(text(r.user(), "ID"));
            o.addProperty("CanEdit", mine && status(x) == 2);
            o.addProperty("CanAssign", !deputy(s, r));
            o.addProperty("CanApprove", !deputy(s, r) && status(x) == 2);
            o.addProperty("CanReply", true);
            o.addProperty("IsDeputy", deputy(s, r));
            for (JsonElement e : o.getAsJsonArray("DocList")) {
                e.getAsJsonObject().addProperty("DocPath", r.base + text(e.getAsJsonObject(), "DocPath"));
            }
            for (JsonElement e : o.getAsJsonArray("ReplyList")) {
                JsonObject reply = e.getAsJsonObject(), a = s.find("users", "ID", text(reply, "UserID"));
                reply.add("Name", a.get("Name"));
                reply.addProperty("HeaderImg", r.base + text(a, "HeaderImg"));
                reply.addProperty("CanEdit", text(a, "ID").equals(text(r.user(), "ID")));
                reply.add("CanDelete", reply.get("CanEdit"));
            }
            return o;
        });
        s.api(P + "GetOpinionExpressEdit", true, r -> {
            JsonObject x = item(s, r, r.str("OpinionExpressID")), o = new JsonObject();
            for (String f : new String[]{"ID", "Title", "Content", "OrganizationID", "OrganizationName", "AttachmentList"}) o.add(f, x.get(f));
            return o;
        });
        // A new item (no ID) belongs to the user and waits for review; an edit keeps its state. A new
        // organization is the item's handling unit and is added to its assignment history.
        s.api(P + "SaveOpinionExpress", true, r -> {
            if (r.str("Title").trim().isEmpty() || r.str("Content").trim().isEmpty()) throw new StubServer.Fail(ERROR, "标题和内容不能为空");
            JsonObject x;
            if (r.str("ID").isEmpty()) {
                x = new JsonObject();
                x.addProperty("ID", "OE" + (s.list("opinionExpress").size() + 1));
                x.add("UserID", r.user().get("ID"));
                x.addProperty("SubmitTime", VoterEndpoints.now());
                x.addProperty("ApproveStatus", 0);
                x.addProperty("OrganizationID", "");
                x.addProperty("OrganizationName", "");
                for (String f : new String[]{"DocList", "CheckList", "OrganizationList", "ReplyList"}) x.add(f, new JsonArray());
                s.list("opinionExpress").add(x);
            } else {
                x = item(s, r, r.str("ID"));
            }
            x.addProperty("Title", r.str("Title"));
            x.addProperty("Content", r.str("Content"));
            x.add("AttachmentList", r.data.has("AttachmentList") && r.data.get("AttachmentList").isJsonArray() ? r.data.get("AttachmentList") : new JsonArray());
            String org = r.str("OrganizationID");
            if (!org.isEmpty() && !org.equals(text(x, "OrganizationID"))) {
                JsonObject unit = s.find("organizations", "Value", org), a = new JsonObject();
                if (unit == null) throw new StubServer.Fail(ERROR, "请选择承办单位");
                x.addProperty("OrganizationID", org);
                x.add("OrganizationName", unit.get("Text"));
                a.addProperty("CreateTimeStr", VoterEndpoints.now());
                a.add("Name", unit.get("Text"));
                a.addProperty("IsJob", false);
                x.getAsJsonArray("OrganizationList").add(a);
            }
            return true;
        });
        s.api(P + "GetOpinionExpressReply", true, r -> {
            JsonObject reply = reply(s, r), o = new JsonObject();
            for (String f : new String[]{"ID", "Content", "AttachmentList", "DocList"}) o.add(f, reply.get(f));
            return o;
        });
        // Adds a reply (no ID) or changes one's own reply (ID).
        s.api(P + "SaveOpinionExpressReply", true, r -> {
            JsonObject x = item(s, r, r.str("OpinionExpressID")), reply;
            if (r.str("Content").trim().isEmpty()) throw new StubServer.Fail(ERROR, "内容不能为空");
            if (r.str("ID").isEmpty()) {
                reply = new JsonObject();
                reply.addProperty("ID", "R" + System.nanoTime());
                reply.add("UserID", r.user().get("ID"));
                reply.addProperty("SubmitTime", VoterEndpoints.now());
                reply.add("DocList", new JsonArray());
                x.getAsJsonArray("ReplyList").add(reply);
            } else {
                reply = reply(s, r);
            }
            reply.addProperty("Content", r.str("Content"));
            reply.add("AttachmentList", r.data.has("AttachmentList") && r.data.get("AttachmentList").isJsonArray() ? r.data.get("AttachmentList") : new JsonArray());
            return true;
        });
        s.api(P + "DeleteOpinionExpressReply", true, r -> {
            JsonObject reply = reply(s, r);
            for (JsonElement e : s.list("opinionExpress")) e.getAsJsonObject().getAsJsonArray("ReplyList").remove(reply);
            return true;
        });
        s.api("/api/DropDown/GetOrganizationList", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("organizations")) {
                if (text(e.getAsJsonObject(), "Text").contains(r.str("OrganizationName"))) out.add(e);
            }
            return out;
        });
    }

    private static boolean deputy(StubServer s, Req r) {
        return LoginEndpoints.currentRole(s, r).get("IsDeputyRole").getAsBoolean();
    }

    /** 2 待审核, 3 未回复, 4 已回复. */
    private static int status(JsonObject x) {
        return x.get("ApproveStatus").getAsInt() == 0 ? 2 : x.getAsJsonArray("ReplyList").size() == 0 ? 3 : 4;
    }

    private static JsonObject owner(StubServer s, JsonObject x) {
        return s.find("users", "ID", text(x, "UserID"));
    }

    /** The user's visible items of one button (1 = all), newest first. */
    private static List<JsonObject> items(StubServer s, Req r, int button) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("opinionExpress")) {
            JsonObject x = e.getAsJsonObject();
            if (deputy(s, r) && !text(x, "UserID").equals(text(r.user(), "ID"))) continue;
            if (button == 1 || button == status(x)) out.add(x);
        }
        out.sort((a, b) -> text(b, "SubmitTime").compareTo(text(a, "SubmitTime")));
        return out;
    }

    private static JsonObject item(StubServer s, Req r, String id) {
        for (JsonObject x : items(s, r, 1)) if (text(x, "ID").equals(id)) return x;
        throw new StubServer.Fail(ERROR, "民情信息不存在");
    }

    /** The reply OpinionExpressReplyID (or ID), which must be the user's own. */
    private static JsonObject reply(StubServer s, Req r) {
        String id = r.str("OpinionExpressReplyID").isEmpty() ? r.str("ID") : r.str("OpinionExpressReplyID");
        for (JsonElement e : s.list("opinionExpress")) {
            for (JsonElement x : e.getAsJsonObject().getAsJsonArray("ReplyList")) {
                JsonObject reply = x.getAsJsonObject();
                if (!text(reply, "ID").equals(id)) continue;
                if (!text(reply, "UserID").equals(text(r.user(), "ID"))) throw new StubServer.Fail(ERROR, "只能修改自己的回复");
                return reply;
            }
        }
        throw new StubServer.Fail(ERROR, "回复不存在");
    }
}
