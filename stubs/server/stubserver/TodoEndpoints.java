// Stand-in for the app's backend: the logged-in user's to-dos (AggrToDo).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Req.text;

final class TodoEndpoints {
    static void register(StubServer s) {
        // Count of the user's open to-dos, as text ("3").
        s.api("/api/AggrToDo/GetToDoNum", true, r -> {
            int n = 0;
            for (JsonElement e : s.list("todos")) {
                JsonObject t = e.getAsJsonObject();
                if (text(t, "UserID").equals(text(r.user(), "ID")) && !t.get("IsDone").getAsBoolean()) n++;
            }
            return n;
        });
        // The user's open to-dos, newest first, filtered by any data field given (e.g. BizType), as
        // the app's AggrToDoAM rows (SendTime = when it was created).
        s.api("/api/AggrToDo/GetToDoPage", true, r -> {
            List<JsonElement> hits = new ArrayList<>();
            for (JsonElement e : s.list("todos")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                boolean match = text(t, "UserID").equals(text(r.user(), "ID")) && !t.get("IsDone").getAsBoolean();
                for (String k : r.data.keySet()) match &= r.str(k).isEmpty() || r.str(k).equals(text(t, k));
                t.addProperty("SendTime", text(t, "CreateTime"));
                if (match) hits.add(t);
            }
            hits.sort((a, b) -> text(b.getAsJsonObject(), "SendTime").compareTo(text(a.getAsJsonObject(), "SendTime")));
            return r.page(hits);
        });
    }

    /** Marks the user's open to-do of this biz type and item as done; false when there is none. */
    static boolean done(StubServer s, Req r, int bizType, String bizId) {
        for (JsonElement e : s.list("todos")) {
            JsonObject t = e.getAsJsonObject();
            if (text(t, "UserID").equals(text(r.user(), "ID")) && t.get("BizType").getAsInt() == bizType
                    && text(t, "BizID").equals(bizId) && !t.get("IsDone").getAsBoolean()) {
                t.addProperty("IsDone", true);
                return true;
            }
        }
        return false;
    }
}
