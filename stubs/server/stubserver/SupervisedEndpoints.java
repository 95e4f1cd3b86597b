// Stand-in for the app's backend: the supervised officials, by the organisation that manages them.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Req.text;
import static stubserver.StubServer.ERROR;

final class SupervisedEndpoints {
    static void register(StubServer s) {
        s.api("/api/Supervisor/GetOrgList", true, r -> s.list("supervisedOrgs"));
        // The officials of one organisation (OrgID), a page at a time, without their resume.
        s.api("/api/Supervisor/GetPeopleList", true, r -> {
            List<JsonElement> hits = new ArrayList<>();
            for (JsonElement e : s.list("supervisedPeople")) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                if (!text(p, "OrgID").equals(r.str("OrgID"))) continue;
                p.remove("Resume");
                hits.add(p);
            }
            return r.page(hits);
        });
        s.api("/api/Supervisor/GetPeopleDetail", true, r -> {
            JsonObject p = s.find("supervisedPeople", "ID", r.str("ID"));
            if (p == null) throw new StubServer.Fail(ERROR, "监督对象不存在");
            return p;
        });
    }
}
