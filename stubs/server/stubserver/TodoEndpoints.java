// Stand-in for the app's backend: the logged-in user's to-dos (AggrToDo).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
    }
}
