// Stand-in for the app's backend: work summaries (JobSummaryService WorkSummaryManage/WorkSummary/*,
// seed "workSummaries"): each user's own summaries, with the photos uploaded through UploadFile.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Req.text;
import static stubserver.StubServer.ERROR;

final class JobSummaryEndpoints {
    static void register(StubServer s) {
        // The user's summaries, newest first, as JobSummaryBean.
        s.api("/api/WorkSummaryManage/WorkSummary/GetWorkSummaryPage", true, r -> {
            List<JsonElement> out = new ArrayList<>();
            JsonArray all = s.list("workSummaries");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject w = all.get(i).getAsJsonObject(), o = new JsonObject();
                if (!text(w, "UserID").equals(text(r.user(), "ID"))) continue;
                for (String f : new String[]{"ID", "Summary", "CreateTime"}) o.add(f, w.get(f));
                out.add(o);
            }
            out.sort((a, b) -> text(b.getAsJsonObject(), "CreateTime").compareTo(text(a.getAsJsonObject(), "CreateTime")));
            return r.page(out);
        });
        s.api("/api/WorkSummaryManage/WorkSummary/GetWorkSummaryDetail", true, r -> {
            JsonObject w = summary(s, r, r.str("WorkSummaryID")), o = new JsonObject();
            for (String f : new String[]{"ID", "Summary", "AttachmentList"}) o.add(f, w.get(f));
            return o;
        });
        // A new summary when ID is empty, else the user's summary with that ID gets the text and photos.
        s.api("/api/WorkSummaryManage/WorkSummary/SaveWorkSummary", true, r -> {
            if (r.str("Summary").trim().isEmpty()) throw new StubServer.Fail(ERROR, "总结内容不能为空");
            JsonObject w;
            if (r.str("ID").isEmpty()) {
                int n = 1;
                while (s.find("workSummaries", "ID", "WS" + n) != null) n++;
                w = new JsonObject();
                w.addProperty("ID", "WS" + n);
                w.add("UserID", r.user().get("ID"));
                w.addProperty("CreateTime", VoterEndpoints.now());
                s.list("workSummaries").add(w);
            } else {
                w = summary(s, r, r.str("ID"));
            }
            w.addProperty("Summary", r.str("Summary"));
            w.add("AttachmentList", r.data.get("AttachmentList") instanceof JsonArray ? r.data.get("AttachmentList") : new JsonArray());
            return true;
        });
        s.api("/api/WorkSummaryManage/WorkSummary/DeleteWorkSummary", true, r -> {
            s.list("workSummaries").remove(summary(s, r, r.str("WorkSummaryID")));
            return true;
        });
    }

    /** The logged-in user's summary with this ID. */
    private static JsonObject summary(StubServer s, Req r, String id) {
        JsonObject w = s.find("workSummaries", "ID", id);
        if (w == null || !text(w, "UserID").equals(text(r.user(), "ID"))) throw new StubServer.Fail(ERROR, "工作总结不存在");
        return w;
    }
}
