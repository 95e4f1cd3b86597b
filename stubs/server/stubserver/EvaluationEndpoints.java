// Stand-in for the app's backend: the deputy's self-evaluation (SelfEvaluationApi
// /api/AggrToDo/SelfEstimateList and /api/AggrToDo/SaveSelfEstimate).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.Map;

import static stubserver.Req.text;

final class EvaluationEndpoints {
    static void register(StubServer s) {
        // The questions of evaluation BizID, each with the user's saved SelfScore and Remark if any.
        s.api("/api/AggrToDo/SelfEstimateList", true, r -> {
            JsonElement qs = s.data().getAsJsonObject("selfEstimates").get(r.str("BizID"));
            if (qs == null) throw new StubServer.Fail(StubServer.ERROR, "自评不存在");
            JsonArray out = new JsonArray();
            for (JsonElement e : qs.getAsJsonArray()) {
                JsonObject q = e.getAsJsonObject().deepCopy();
                JsonObject a = answer(s, text(r.user(), "ID"), text(q, "ID"));
                if (a != null) {
                    q.add("SelfScore", a.get("SelfScore"));
                    q.add("Remark", a.get("Remark"));
                }
                out.add(q);
            }
            return out;
        });
        // SelfEstimate = JSON text of the answered questions (ID, SelfScore, Remark); each score
        // must lie within its question's MinScore..MaxScore. Saving replaces earlier answers and
        // closes the user's self-evaluation to-do (biz type 769).
        s.api("/api/AggrToDo/SaveSelfEstimate", true, r -> {
            JsonElement list = Req.parse(r.str("SelfEstimate"));
            if (!list.isJsonArray() || list.getAsJsonArray().size() == 0) throw new StubServer.Fail(StubServer.ERROR, "没有自评内容");
            String user = text(r.user(), "ID"), bizId = null;
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject();
                String[] where = question(s, text(a, "ID"));
                if (where == null) throw new StubServer.Fail(StubServer.ERROR, "自评项不存在：" + text(a, "ID"));
                JsonObject q = s.data().getAsJsonObject("selfEstimates").getAsJsonArray(where[0]).get(Integer.parseInt(where[1])).getAsJsonObject();
                float score = a.get("SelfScore").getAsFloat();
                if (q.has("MaxScore") && score > q.get("MaxScore").getAsFloat() || q.has("MinScore") && score < q.get("MinScore").getAsFloat())
                    throw new StubServer.Fail(StubServer.ERROR, text(q, "Title") + "：评分超出范围");
                bizId = where[0];
            }
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject();
                for (Iterator<JsonElement> it = s.list("selfEstimateAnswers").iterator(); it.hasNext(); ) {
                    JsonObject old = it.next().getAsJsonObject();
                    if (text(old, "UserID").equals(user) && text(old, "QuestionID").equals(text(a, "ID"))) it.remove();
                }
                JsonObject saved = new JsonObject();
                saved.addProperty("BizID", bizId);
                saved.addProperty("UserID", user);
                saved.addProperty("QuestionID", text(a, "ID"));
                saved.add("SelfScore", a.get("SelfScore"));
                saved.addProperty("Remark", text(a, "Remark"));
                s.list("selfEstimateAnswers").add(saved);
            }
            TodoEndpoints.done(s, r, 769, bizId);
            return "";
        });
    }

    /** {BizID, index} of the question with this ID, or null. */
    private static String[] question(StubServer s, String id) {
        for (Map.Entry<String, JsonElement> en : s.data().getAsJsonObject("selfEstimates").entrySet()) {
            JsonArray qs = en.getValue().getAsJsonArray();
            for (int i = 0; i < qs.size(); i++) if (text(qs.get(i).getAsJsonObject(), "ID").equals(id)) return new String[]{en.getKey(), "" + i};
        }
        return null;
    }

    private static JsonObject answer(StubServer s, String user, String questionId) {
        for (JsonElement e : s.list("selfEstimateAnswers")) {
            JsonObject a = e.getAsJsonObject();
            if (text(a, "UserID").equals(user) && text(a, "QuestionID").equals(questionId)) return a;
        }
        return null;
    }
}
