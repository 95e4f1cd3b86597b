// Stand-in for the app's backend: proposals and suggestions (ProposalApi): lists with filters, the
// detail pages, drop-downs, saving a proposal, co-signing and the two evaluations (AggrToDo).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static stubserver.Req.text;
import static stubserver.StubServer.ERROR;

final class ProposalEndpoints {
    static void register(StubServer s) {
        // Filters: Keyword (title), TermID, TermMeetingID, ProposalType, ProposalStatus, and
        // AppFuncType: 261/262 meeting 议案/建议, 263/264 the same between meetings, 275 the user's own
        // (lead or co-signer), 288 delegation ones, others all. Newest first.
        s.api("/Api/ProposalManage/Proposal/GetProposalPage", true, r -> {
            String me = r.deputyId();
            int func = r.num("AppFuncType", 0), type = r.num("ProposalType", 0);
            List<JsonElement> hits = new ArrayList<>();
            for (JsonElement e : s.list("proposals")) {
                JsonObject p = e.getAsJsonObject();
                int meet = p.get("MeetType").getAsInt();
                boolean bill = p.get("ProposalType").getAsInt() == 101;
                boolean inFunc = func == 261 ? meet == 101 && bill : func == 262 ? meet == 101 && !bill
                        : func == 263 ? meet == 201 && bill : func == 264 ? meet == 201 && !bill
                        : func == 275 ? me.equals(text(p, "LeaderID")) || p.getAsJsonArray("JointIDs").contains(new JsonPrimitive(me))
                        : func != 288 || p.get("IsDelegation").getAsBoolean();
                if (inFunc && text(p, "ProposalTitle").contains(r.str("Keyword"))
                        && (type == 0 || type == p.get("ProposalType").getAsInt())
                        && matches(r, p, "TermID") && matches(r, p, "TermMeetingID") && matches(r, p, "ProposalStatus")) hits.add(item(s, p));
            }
            hits.sort((a, b) -> text(b.getAsJsonObject(), "ProposalSubmitTime").compareTo(text(a.getAsJsonObject(), "ProposalSubmitTime")));
            return r.page(hits);
        });
        s.api("/Api/ProposalManage/Proposal/GetProposalDetailForBase", true, r -> {
            JsonObject p = proposal(s, r.str("ProposalID")), o = new JsonObject();
            for (String f : new String[]{"ProposalTitle", "ClassificationLV1Name", "ClassificationLV2Name", "ProposalContent", "FirstCheck", "SecondCheck", "Properties", "FileList"}) o.add(f, p.get(f));
            o.add("Leader", deputy(s, text(p, "LeaderID")));
            JsonArray joints = new JsonArray();
            for (JsonElement id : p.getAsJsonArray("JointIDs")) joints.add(deputy(s, id.getAsString()));
            o.add("Joints", joints);
            int sign = p.get("ProposalSignType").getAsInt();
            o.addProperty("SignatureType", sign);
            o.addProperty("IsSignatureReceived", sign == 201 ? p.getAsJsonArray("SignPhotoList").size() > 0 : !signers(s, text(p, "ProposalID")).isEmpty() || !where(s, "signers", "BizID", text(p, "ProposalID")).isEmpty());
            return o;
        });
        // One entry per handling organisation with the counts of its progress notes and meetings.
        s.api("/Api/ProposalManage/Proposal/GetProposalDetailForCase", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : where(s, "proposalAssignOrgs", "ProposalID", proposal(s, r.str("ProposalID")).get("ProposalID").getAsString())) {
                JsonObject o = a.deepCopy();
                String id = text(a, "ProposalAssignOrgID");
                o.addProperty("SituationCount", where(s, "proposalSituations", "ProposalAssignOrgID", id).size());
                o.addProperty("FaceToFaceCount", where(s, "proposalFaceToFaces", "ProposalAssignOrgID", id).size());
                out.add(o);
            }
            return out;
        });
        s.api("/Api/ProposalManage/Proposal/GetProposalDetailForLast", true, r -> array(where(s, "proposalEvaluations", "ProposalID", r.str("ProposalID"))));
        s.api("/Api/Proposal/GetProposalSituationPage", true, r -> r.page(new ArrayList<>(where(s, "proposalSituations", "ProposalAssignOrgID", r.str("ProposalAssignOrgID")))));
        s.api("/Api/Proposal/GetProposalFaceToFacePage", true, r -> r.page(new ArrayList<>(where(s, "proposalFaceToFaces", "ProposalAssignOrgID", r.str("ProposalAssignOrgID")))));
        s.api("/Api/Proposal/GetSignatureUrlList", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject g : signers(s, r.str("ProposalID"))) {
                JsonObject o = g.deepCopy();
                o.add("DeputyName", deputy(s, text(g, "DeputyID")).get("DeputyName"));
                out.add(o);
            }
            // and those signed in the app (SignatureEndpoints keeps them under "signers")
            JsonObject p = proposal(s, r.str("ProposalID"));
            for (JsonObject g : where(s, "signers", "BizID", r.str("ProposalID"))) {
                JsonObject o = new JsonObject();
                JsonObject d = s.find("deputies", "UserID", text(g, "UserID"));
                o.add("DeputyName", d.get("DeputyName"));
                o.addProperty("DeputySignatureUri", "/files/" + text(g, "DocumentID"));
                o.addProperty("IsLeader", text(d, "DeputyID").equals(text(p, "LeaderID")));
                out.add(o);
            }
            return out;
        });
        // The paper signature photos as documents.
        s.api("/Api/Proposal/GetPaperSignatureUrlList", true, r -> {
            JsonArray out = new JsonArray();
            int n = 0;
            for (JsonElement e : proposal(s, r.str("ProposalID")).getAsJsonArray("SignPhotoList")) {
                JsonObject o = new JsonObject();
                o.add("DocumentID", e.getAsJsonObject().get("DocumentID"));
                o.add("DocPath", e.getAsJsonObject().get("Url"));
                o.addProperty("DocName", "纸质签名" + (++n) + ".jpg");
                out.add(o);
            }
            return out;
        });
        s.api("/Api/DeputyManage/DeputyInfo/GetInfoModel", true, r -> deputy(s, r.str("DeputyID")));
        s.api("/Api/DropDown/GetTermList", true, r -> s.list("proposalTerms"));
        s.api("/Api/DropDown/GetTermMeetingList", true, r -> array(where(s, "proposalMeetings", "TermID", r.str("TermID"))));
        s.api("/Api/DropDown/GetProposalStatusList", true, r -> s.list("proposalStatuses").deepCopy());
        s.api("/api/ProposalManage/Proposal/GetProposalTypeDrop", true, r -> s.list("proposalTypes"));
        // The current meeting, with the logged-in user's deputy record as lead deputy.
        s.api("/api/ProposalManage/Proposal/GetMeetTypeModel", true, r -> {
            JsonObject o = s.data().getAsJsonObject("proposalMeet").deepCopy();
            o.addProperty("LeadID", r.deputyId());
            o.add("LeadName", r.user().get("Name"));
            return o;
        });
        // Proposal: JSON text of the form (title, content, type, date, sign type, co-signers, photos).
        s.api("/api/ProposalManage/Proposal/SaveProposal", true, r -> {
            JsonObject f = Req.parse(r.str("Proposal")).getAsJsonObject(), meet = s.data().getAsJsonObject("proposalMeet");
            if (text(f, "ProposalTitle").isEmpty() || text(f, "ProposalContent").isEmpty()) throw new StubServer.Fail(ERROR, "标题和内容不能为空");
            JsonObject p = new JsonObject();
            String id = "P" + (s.list("proposals").size() + 1);
            p.addProperty("ProposalID", id);
            p.addProperty("ProposalCode", (f.get("ProposalType").getAsInt() == 101 ? "Y" : "J") + "2024" + String.format("%03d", s.list("proposals").size() + 1));
            for (String k : new String[]{"ProposalTitle", "ProposalContent", "ProposalType", "ProposalSignType", "ProposalSubmitTime", "SignPhotoList", "ImgList"}) p.add(k, f.get(k));
            p.add("MeetType", meet.get("MeetType"));
            p.add("TermID", meet.get("TermID"));
            p.add("TermMeetingID", meet.get("MeetID"));
            p.addProperty("LeaderID", r.deputyId());
            JsonArray joints = new JsonArray();
            for (JsonElement d : f.getAsJsonArray("DeputyList")) joints.add(d.getAsJsonObject().get("DeputyID"));
            p.add("JointIDs", joints);
            p.addProperty("IsDelegation", false);
            p.addProperty("Step", 1);
            p.addProperty("ProposalStatus", "101");
            for (String k : new String[]{"ProposalHostOrg", "ClassificationLV1Name", "ClassificationLV2Name"}) p.addProperty(k, "");
            p.add("Properties", new JsonArray());
            p.add("FileList", new JsonArray());
            for (String k : new String[]{"FirstCheck", "SecondCheck"}) p.add(k, Req.parse("{\"Status\":0,\"StatusVal\":\"待审查\",\"Content\":\"\",\"CreateTime\":\"\"}"));
            s.list("proposals").add(p);
            return true;
        });
        // Steps up to the proposal's current one are passed.
        s.api("/Api/Proposal/GetProposalProcess", true, r -> {
            int step = proposal(s, r.str("ProposalID")).get("Step").getAsInt(), n = 0;
            JsonArray out = new JsonArray();
            for (JsonElement name : s.list("proposalSteps")) {
                JsonObject o = new JsonObject();
                o.addProperty("DisplayNumber", ++n);
                o.add("DisplayName", name);
                o.addProperty("IsStatus", true);
                o.addProperty("IsPass", n <= step);
                out.add(o);
            }
            return out;
        });
        // The user's face-to-face meetings not yet rated: of proposal BizID, or of all their proposals.
        s.api("/api/AggrToDo/FaceToFaceList", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("proposalFaceToFaces")) {
                JsonObject f = e.getAsJsonObject(), p = s.find("proposals", "ProposalID", text(f, "ProposalID"));
                boolean of = s.find("proposals", "ProposalID", r.str("BizID")) == null ? r.deputyId().equals(text(p, "LeaderID")) : r.str("BizID").equals(text(f, "ProposalID"));
                if (of && f.get("EvaluateType").getAsInt() == 0) out.add(f.deepCopy());
            }
            return out;
        });
        // FaceToFace: JSON text of the rated meetings (ID, EvaluateType 101/201/301, EvaluateContent).
        s.api("/api/AggrToDo/SaveFaceEvaluate", true, r -> {
            for (JsonElement e : Req.parse(r.str("FaceToFace")).getAsJsonArray()) {
                JsonObject in = e.getAsJsonObject(), f = s.find("proposalFaceToFaces", "ID", text(in, "ID"));
                if (f == null) throw new StubServer.Fail(ERROR, "面商记录不存在");
                f.add("EvaluateType", in.get("EvaluateType"));
                f.add("EvaluateTypeStr", s.data().getAsJsonObject("proposalResultNames").get(text(in, "EvaluateType")));
                f.addProperty("EvaluateContent", text(in, "EvaluateContent"));
                TodoEndpoints.done(s, r, 258, text(f, "ProposalID"));
            }
            return true;
        });
        // One page per handling organisation of proposal BizID, with the items to rate.
        s.api("/api/AggrToDo/EvaluationList", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : where(s, "proposalAssignOrgs", "ProposalID", r.str("BizID"))) {
                JsonObject o = new JsonObject();
                o.add("ProposalAssignOrgID", a.get("ProposalAssignOrgID"));
                o.add("OrganizationName", a.get("OrganizationName"));
                o.addProperty("Remark", "");
                JsonArray items = new JsonArray();
                for (JsonElement i : s.list("proposalEvaluateItems")) {
                    JsonObject item = new JsonObject();
                    item.add("Title", i.getAsJsonObject().get("Title"));
                    item.addProperty("Result", 0);
                    item.add("IsRequired", i.getAsJsonObject().get("IsRequired"));
                    items.add(item);
                }
                o.add("ItemList", items);
                out.add(o);
            }
            return out;
        });
        // DeputyEvaluate: JSON text of [{ProposalAssignOrgID, Remark, ItemList[{Title, Result}]}];
        // each becomes an evaluation result of the proposal.
        s.api("/api/AggrToDo/SaveDeputyEvaluate", true, r -> {
            for (JsonElement e : Req.parse(r.str("DeputyEvaluate")).getAsJsonArray()) {
                JsonObject in = e.getAsJsonObject(), a = s.find("proposalAssignOrgs", "ProposalAssignOrgID", text(in, "ProposalAssignOrgID"));
                if (a == null) throw new StubServer.Fail(ERROR, "承办单位不存在");
                JsonObject o = new JsonObject();
                o.add("ProposalID", a.get("ProposalID"));
                o.add("OrganizationName", a.get("OrganizationName"));
                o.addProperty("Content", text(in, "Remark"));
                o.addProperty("CreateTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                for (JsonElement i : in.getAsJsonArray("ItemList")) {
                    JsonObject item = i.getAsJsonObject(), def = null;
                    for (JsonElement d : s.list("proposalEvaluateItems")) if (text(d.getAsJsonObject(), "Title").equals(text(item, "Title"))) def = d.getAsJsonObject();
                    if (def != null) o.add(text(def, "Field"), s.data().getAsJsonObject("proposalResultNames").get(text(item, "Result")));
                }
                s.list("proposalEvaluations").add(o);
                TodoEndpoints.done(s, r, 259, text(a, "ProposalID"));
            }
            return true;
        });
    }

    private static boolean matches(Req r, JsonObject p, String field) {
        return r.str(field).isEmpty() || r.str(field).equals(text(p, field));
    }

    /** A list row: the proposal with its lead deputy's name and the status label. */
    private static JsonObject item(StubServer s, JsonObject p) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"ProposalID", "ProposalCode", "ProposalTitle", "ProposalHostOrg", "ProposalSubmitTime", "ClassificationLV1Name", "ClassificationLV2Name"}) o.add(f, p.get(f));
        o.add("ProposalLeader", deputy(s, text(p, "LeaderID")).get("DeputyName"));
        o.add("ProposalStatus", s.find("proposalStatuses", "Value", text(p, "ProposalStatus")).get("Key"));
        return o;
    }

    /** A deputy of seed "deputies" as the app's DeputyInfo (ID = DeputyID). */
    private static JsonObject deputy(StubServer s, String id) {
        JsonObject d = s.find("deputies", "DeputyID", id), o = new JsonObject();
        if (d == null) throw new StubServer.Fail(ERROR, "代表不存在");
        o.add("ID", d.get("DeputyID"));
        for (String f : new String[]{"DeputyName", "WorkPlace", "Address", "Phone"}) o.add(f, d.get(f));
        o.add("HeaderImg", d.get("HeadImg"));
        o.add("DelegationName", s.data().getAsJsonObject("deputyDelegations").get(id));
        return o;
    }

    private static JsonObject proposal(StubServer s, String id) {
        JsonObject p = s.find("proposals", "ProposalID", id);
        if (p == null) throw new StubServer.Fail(ERROR, "议案建议不存在");
        return p;
    }

    private static List<JsonObject> signers(StubServer s, String proposalId) {
        return where(s, "proposalSigners", "ProposalID", proposalId);
    }

    private static List<JsonObject> where(StubServer s, String list, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list(list)) if (value.equals(text(e.getAsJsonObject(), field))) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }
}
