// Stand-in for the app's backend: performance archives (resumption records by term year, with the
// proposals and activities each one counts) and the assessment ranking.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Req.text;

final class ResumptionEndpoints {
    static void register(StubServer s) {
        s.api("/api/ResumptionManage/Resumption/MoreYearList", true, r -> s.list("termYears"));
        // The archive of one deputy (DeputyTermID, else the user) in one term year (TermYearID,
        // else the newest), grouped by category; each entry counts its proposals or activities.
        s.api("/api/ResumptionManage/Resumption/GetResumptionList", true, r -> {
            String who = r.str("DeputyTermID").isEmpty() ? text(r.user(), "ID") : r.str("DeputyTermID");
            String year = r.str("TermYearID").isEmpty() ? text(s.list("termYears").get(0).getAsJsonObject(), "ID") : r.str("TermYearID");
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            for (JsonElement e : s.list("resumptions")) {
                JsonObject o = e.getAsJsonObject();
                if (!text(o, "UserID").equals(who) || !text(o, "TermYearID").equals(year)) continue;
                JsonObject item = o.deepCopy();
                item.addProperty("Count", entries(s, o).size());
                groups.computeIfAbsent(text(o, "CategoryName"), k -> new JsonArray()).add(item);
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("CategoryName", g.getKey());
                o.add("ResumptionList", g.getValue());
                out.add(o);
            }
            return out;
        });
        s.api("/api/ResumptionManage/Resumption/GetProposalDetail", true, r -> r.page(entries(s, s.find("resumptions", "ID", r.str("ResumptionID")))));
        s.api("/api/ResumptionManage/Resumption/GetActivityDetail", true, r -> r.page(entries(s, s.find("resumptions", "ID", r.str("ResumptionID")))));
    }

    /** The proposals or activities that a resumption entry counts (none for an unknown entry). */
    private static List<JsonElement> entries(StubServer s, JsonObject resumption) {
        List<JsonElement> hits = new ArrayList<>();
        if (resumption == null) return hits;
        boolean proposal = resumption.get("IsProposal").getAsBoolean();
        for (JsonElement e : s.list(proposal ? "resumptionProposals" : "resumptionActivities"))
            if (text(e.getAsJsonObject(), "ResumptionID").equals(text(resumption, "ID"))) hits.add(e);
        return hits;
    }
}
