// Stand-in for the app's backend: notice categories, SMS templates and sending a notice to deputies
// (NoticeService). A sent notice goes to deputies (the picker's DeputyIDs) and is delivered to the
// notice lists of their users (seed deputies' UserID).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import static stubserver.Req.text;
import static stubserver.StubServer.ERROR;

final class SendNoticeEndpoints {
    static void register(StubServer s) {
        s.api("/api/Notice/GetNoticeCategoryList", true, r -> s.list("noticeCategories"));
        s.api("/api/Notice/GetNoticeTemplateList", true, r -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : s.list("noticeTemplates")) {
                JsonObject o = new JsonObject();
                o.add("Key", e.getAsJsonObject().get("NoticeTemplateTitle"));
                o.add("Value", e.getAsJsonObject().get("ID"));
                a.add(o);
            }
            return a;
        });
        s.api("/api/Notice/GetNoticeTemplateDetail", true, r -> {
            JsonObject t = s.find("noticeTemplates", "ID", r.str("ID"));
            if (t == null) throw new StubServer.Fail(ERROR, "模板不存在");
            return t;
        });
        s.api("/api/Notice/SendNotice", true, r -> {
            String content = r.str("NoticeContent"), owners = r.str("NoticeOwnerIDString");
            if (content.isEmpty() || owners.isEmpty()) throw new StubServer.Fail(ERROR, "发送内容和发送对象不能为空");
            if (s.find("noticeCategories", "Value", r.str("NoticeCategoryID")) == null) throw new StubServer.Fail(ERROR, "分类不存在");
            JsonObject n = new JsonObject();
            n.addProperty("ID", "N" + (s.list("notices").size() + 1));
            n.addProperty("NoticeContent", content);
            n.addProperty("NoticeCategoryID", r.str("NoticeCategoryID"));
            n.addProperty("NoticeChannelType", r.num("NoticeChannelType", 1));
            n.addProperty("SenderID", text(r.user(), "ID"));
            n.addProperty("ActualSendTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            JsonArray to = new JsonArray();
            for (String id : owners.split(",")) {
                JsonObject d = s.find("deputies", "DeputyID", id);
                if (d != null && d.has("UserID")) to.add(d.get("UserID"));
            }
            n.add("UserIDs", to);
            n.add("ReadBy", new JsonArray());
            s.list("notices").add(n);
            return true;
        });
    }
}
