// Stand-in for the app's backend: performance archives (resumption records by term year, with the
// proposals and activities each one counts), the deputies' archives, and the assessment: ranking,
// method document, each deputy's score items and their details.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.DecimalFormat;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Req.text;

final class ResumptionEndpoints {
    private static final String E = "/api/Estimate/";
    private static final DecimalFormat SCORE = new DecimalFormat("0.##");

    static void register(StubServer s) {
        s.api("/api/ResumptionManage/Resumption/MoreYearList", true, r -> s.list("termYears"));
        // The archive of one deputy (DeputyTermID, else the user) in one term year (TermYearID,
        // else the newest), grouped by category; each entry counts its proposals or activities.
        s.api("/api/ResumptionManage/Resumption/GetResumptionList", true, r -> {
            boolean own = r.str("DeputyTermID").isEmpty();
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            for (JsonObject o : rows(s, r, own ? "UserID" : "DeputyTermID", own ? text(r.user(), "ID") : r.str("DeputyTermID"))) {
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
        // Deputies' archives: every deputy of the term with the proposals and activities counted in the
        // term year (TermYearID, else the newest).
        s.api("/api/ResumptionManage/Resumption/GetResumptionDeputyList", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("deputies")) {
                JsonObject d = e.getAsJsonObject(), o = new JsonObject();
                int n = 0;
                for (JsonObject x : rows(s, r, "DeputyTermID", text(d, "DeputyTermID"))) n += entries(s, x).size();
                o.addProperty("ID", text(d, "DeputyTermID"));
                o.addProperty("DeputyName", text(d, "DeputyName"));
                o.addProperty("CompressHeaderImg", r.base + text(d, "HeadImg"));
                o.addProperty("ResumptionCount", n);
                out.add(o);
            }
            return out;
        });
        s.api("/api/ResumptionManage/Resumption/GetProposalDetail", true, r -> r.page(entries(s, s.find("resumptions", "ID", r.str("ResumptionID")))));
        s.api("/api/ResumptionManage/Resumption/GetActivityDetail", true, r -> r.page(entries(s, s.find("resumptions", "ID", r.str("ResumptionID")))));

        // Assessment: the ranking by total score (the sum of the scores of all items' details), once
        // published; the _JS form adds the user's own row and which links the ranking offers.
        s.api(E + "GetDeputyList", true, r -> ranking(s, r));
        s.api(E + "GetDeputyList_JS", true, r -> {
            JsonArray list = ranking(s, r);
            JsonObject o = new JsonObject(), mine = null;
            for (JsonElement e : list) if (e.getAsJsonObject().get("IsSelf").getAsBoolean()) mine = e.getAsJsonObject();
            o.addProperty("IsShowEstimateDetail", mine != null);
            o.addProperty("IsShowEstimateDoc", !text(config(s), "FilePath").isEmpty());
            o.addProperty("IsShowMineInHead", mine != null);
            o.add("Mine", mine);
            o.add("List", list);
            return o;
        });
        // The assessment method: its document's path ("" when there is none), served as a PDF.
        s.api(E + "GetEstimateFilePath", true, r -> new JsonPrimitive(text(config(s), "FilePath")));
        s.page(text(config(s), "FilePath"), r -> WebEndpoints.pdf("Assessment method"));
        // The user's own score with its items and details (each detail carrying the ids that
        // GetEstimateItemDetailDesc takes); IsEstimate false for a user who is not assessed.
        s.api(E + "GetEstimateItemDetail", true, r -> {
            JsonObject c = config(s), es = s.find("estimates", "UserID", text(r.user(), "ID")), o = new JsonObject();
            o.addProperty("IsEstimate", es != null);
            if (es == null) {
                o.addProperty("FinalEstimateLevelStr", "未列入评估");
                return o;
            }
            JsonArray items = new JsonArray();
            for (JsonElement i : es.getAsJsonArray("ItemList")) {
                JsonObject item = i.getAsJsonObject().deepCopy();
                double sum = 0;
                for (JsonElement d : item.getAsJsonArray("DetailList")) {
                    JsonObject x = d.getAsJsonObject();
                    sum += x.get("Score").getAsDouble();
                    x.addProperty("OwnerID", text(es, "ID"));
                    x.addProperty("EstimateRuleID", text(item, "ID"));
                    x.addProperty("EstimateDeputyItemID", text(x, "ID"));
                }
                item.addProperty("FinalScore", sum);
                items.add(item);
            }
            for (String f : new String[]{"ID", "DeputyTermID", "FinalEstimateLevelStr"}) o.add(f, es.get(f));
            for (String f : new String[]{"EstimateMinScore", "EstimateMaxScore", "CanExceed"}) o.add(f, c.get(f));
            o.addProperty("TotalScore", SCORE.format(total(es)));
            o.addProperty("AutoEstimateLevelStr", level(c, total(es)));
            o.addProperty("IsSelf", true);
            o.add("ItemList", items);
            return o;
        });
        // One detail's description, found by the ids GetEstimateItemDetail gave it.
        s.api(E + "GetEstimateItemDetailDesc", true, r -> {
            JsonObject es = s.find("estimates", "ID", r.str("OwnerID"));
            for (JsonElement i : es == null ? new JsonArray() : es.getAsJsonArray("ItemList")) {
                if (!text(i.getAsJsonObject(), "ID").equals(r.str("EstimateRuleID"))) continue;
                for (JsonElement d : i.getAsJsonObject().getAsJsonArray("DetailList")) {
                    if (!text(d.getAsJsonObject(), "ID").equals(r.str("EstimateDeputyItemID"))) continue;
                    JsonObject o = new JsonObject();
                    for (String f : new String[]{"EstimateDesc", "DetailTime", "ScoreRemark"}) o.add(f, d.getAsJsonObject().get(f));
                    return o;
                }
            }
            throw new StubServer.Fail(StubServer.ERROR, "评分明细不存在");
        });
    }

    private static JsonObject config(StubServer s) {
        return s.data().getAsJsonObject("estimateConfig");
    }

    /** The assessed deputies by total score, highest first, numbered from 1. */
    private static JsonArray ranking(StubServer s, Req r) {
        if (!config(s).get("IsPublished").getAsBoolean()) throw new StubServer.Fail(StubServer.ERROR, "评估结果尚未公布");
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : s.list("estimates")) all.add(e.getAsJsonObject());
        all.sort(Comparator.comparingDouble(e -> -total(e)));
        JsonArray out = new JsonArray();
        for (JsonObject e : all) {
            JsonObject d = s.find("deputies", "DeputyTermID", text(e, "DeputyTermID")), o = new JsonObject();
            o.addProperty("Name", text(d, "DeputyName"));
            o.addProperty("Num", String.valueOf(out.size() + 1));
            o.addProperty("Score", SCORE.format(total(e)));
            o.addProperty("HeaderUrl", text(d, "HeadImg"));
            o.addProperty("IsSelf", text(e, "UserID").equals(text(r.user(), "ID")));
            out.add(o);
        }
        return out;
    }

    private static double total(JsonObject estimate) {
        double sum = 0;
        for (JsonElement i : estimate.getAsJsonArray("ItemList"))
            for (JsonElement d : i.getAsJsonObject().getAsJsonArray("DetailList")) sum += d.getAsJsonObject().get("Score").getAsDouble();
        return sum;
    }

    /** The name of the highest level whose minimum the score reaches. */
    private static String level(JsonObject config, double score) {
        for (JsonElement l : config.getAsJsonArray("Levels"))
            if (score >= l.getAsJsonObject().get("Min").getAsDouble()) return text(l.getAsJsonObject(), "Name");
        return "";
    }

    /** The resumption entries whose field equals who, in the request's term year (else the newest). */
    private static List<JsonObject> rows(StubServer s, Req r, String field, String who) {
        String year = r.str("TermYearID").isEmpty() ? text(s.list("termYears").get(0).getAsJsonObject(), "ID") : r.str("TermYearID");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : s.list("resumptions")) {
            JsonObject o = e.getAsJsonObject();
            if (text(o, field).equals(who) && text(o, "TermYearID").equals(year)) hits.add(o);
        }
        return hits;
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
