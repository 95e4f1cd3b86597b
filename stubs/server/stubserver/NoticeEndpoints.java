// Stand-in for the app's backend: the logged-in user's notices ("通知") and their read state (HomeApi Notice/*).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Req.text;
import static stubserver.StubServer.ERROR;

final class NoticeEndpoints {
    static void register(StubServer s) {
        s.api("/api/Notice/Top", true, r -> {
            List<JsonElement> mine = mine(s, r);
            JsonArray a = new JsonArray();
            mine.subList(0, Math.min(mine.size(), r.num("Num", 1))).forEach(a::add);
            return a;
        });
        s.api("/api/Notice/NoticeList", true, r -> r.page(mine(s, r)));
        // Reading a notice marks it read for the user.
        s.api("/api/Notice/NoticeDetail", true, r -> {
            JsonObject n = s.find("notices", "ID", r.str("ID"));
            if (n == null || !n.getAsJsonArray("UserIDs").contains(r.user().get("ID"))) throw new StubServer.Fail(ERROR, "通知不存在");
            markRead(n, r);
            return view(n, r);
        });
        s.api("/api/Notice/ReadAll", true, r -> {
            for (JsonElement e : s.list("notices")) if (e.getAsJsonObject().getAsJsonArray("UserIDs").contains(r.user().get("ID"))) markRead(e.getAsJsonObject(), r);
            return true;
        });
        s.api("/api/Notice/GetUnreadInfo", true, r -> {
            int n = 0;
            for (JsonElement e : mine(s, r)) if (!e.getAsJsonObject().get("IsRead").getAsBoolean()) n++;
            JsonObject o = new JsonObject();
            o.addProperty("UnreadCount", n);
            return o;
        });
    }

    /** The user's notices, newest first, each with IsRead for this user. */
    private static List<JsonElement> mine(StubServer s, Req r) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : s.list("notices")) {
            JsonObject n = e.getAsJsonObject();
            if (n.getAsJsonArray("UserIDs").contains(r.user().get("ID"))) out.add(view(n, r));
        }
        out.sort((a, b) -> text(b.getAsJsonObject(), "ActualSendTime").compareTo(text(a.getAsJsonObject(), "ActualSendTime")));
        return out;
    }

    private static JsonObject view(JsonObject n, Req r) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"ID", "NoticeContent", "ActualSendTime"}) o.add(k, n.get(k));
        o.addProperty("IsRead", n.getAsJsonArray("ReadBy").contains(r.user().get("ID")));
        return o;
    }

    private static void markRead(JsonObject n, Req r) {
        if (!n.getAsJsonArray("ReadBy").contains(r.user().get("ID"))) n.getAsJsonArray("ReadBy").add(r.user().get("ID"));
    }
}
