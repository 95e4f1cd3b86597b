// Stand-in for the app's backend: activity records and attendance (ActiveApi, AttendanceApi): the
// filtered list, details, the add/edit form's drop-downs and save, delete, review, and each
// deputy's attendance with its sign-ins. Activities keep their deputies' DeputyIDs; a user is the
// deputy whose UserID is the user's.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static stubserver.Req.text;
import static stubserver.StubServer.ERROR;

/**
 * Each handler registered here reads and changes the shared lists "activities" and
 * "activityAttendances" from the StubServer data, and those changes persist across requests. An
 * attendance links one activity to one deputy through ActivityID and DeputyID. Save adds an
 * unsigned attendance for any listed deputy who has none yet, and Delete removes the activity
 * together with its attendances. Whether signing is open comes from allowSigned, which compares
 * the current clock with the activity's StartTime and EndTime. The list, detail and attendance
 * answers are built by info and attend from copies or new objects, so the stored records keep
 * fields such as DeputyIDs that clients never see.
 */
final class ActiveEndpoints {
    private static final String[] REVIEW = {"待审核", "已通过", "未通过"};
    private static final String[] STATUS = {"", "未签", "已签", "请假", "弄虚作假"};

    static void register(StubServer s) {
        // Filters: ActivityName, StartTime/EndTime (dates), UnitID, TypeID; AppFuncType 519 = the
        // user's own (created or taking part), 531 = all (admin), others = reviewed ones plus own.
        s.api("/api/ActivityManage/Activity/GetActivityList", true, r -> {
            String me = text(r.user(), "ID"), deputy = r.deputyId();
            int func = r.num("AppFuncType", 0);
            List<JsonElement> hits = new ArrayList<>();
            for (JsonElement e : s.list("activities")) {
                JsonObject a = e.getAsJsonObject();
                boolean mine = me.equals(text(a, "CreateBy")) || a.getAsJsonArray("DeputyIDs").contains(new JsonPrimitive(deputy));
                boolean inFunc = func == 519 ? mine : func == 531 || mine || a.get("ActivityReview").getAsInt() == 1;
                String day = text(a, "StartTime").substring(0, 10);
                if (inFunc && text(a, "ActivityName").contains(r.str("ActivityName"))
                        && (r.str("StartTime").isEmpty() || day.compareTo(date(r.str("StartTime"))) >= 0)
                        && (r.str("EndTime").isEmpty() || day.compareTo(date(r.str("EndTime"))) <= 0)
                        && (r.str("UnitID").isEmpty() || a.getAsJsonArray("ActivityUnitList").contains(new JsonPrimitive(r.str("UnitID"))))
                        && (r.str("TypeID").isEmpty() || a.getAsJsonArray("ActivityTypeList").contains(new JsonPrimitive(r.str("TypeID"))))) {
                    hits.add(info(s, r, a));
                }
            }
            hits.sort((x, y) -> text(y.getAsJsonObject(), "StartTime").compareTo(text(x.getAsJsonObject(), "StartTime")));
            return r.page(hits);
        });
        s.api("/api/ActivityManage/Activity/GetActivityDetail", true, r -> info(s, r, activity(s, r.str("ActivityID"))));
        s.api("/api/ActivityManage/Activity/ActivityConfig", true, r -> s.data().get("activityConfig"));
        // UnitType 1 = organising units, 2 = activity types; IsAll puts "全部" (no filter) first.
        s.api("/api/DropDown/ActicityUnitType", true, r -> {
            JsonArray out = new JsonArray();
            if ("true".equals(r.str("IsAll"))) {
                JsonObject all = new JsonObject();
                all.addProperty("Text", "全部");
                all.addProperty("Value", "");
                out.add(all);
            }
            out.addAll(s.list(r.num("UnitType", 1) == 2 ? "activityTypes" : "activityUnits"));
            return out;
        });
        s.api("/api/DropDown/GetCurrentTerm", true, r -> s.data().get("activityTerm"));
        // New (no ID) or changed activity. A deputy's own record (no deputies chosen) waits for
        // review; one with deputies is reviewed already and gets an unsigned attendance per deputy.
        s.api("/api/ActivityManage/Activity/Save", true, r -> {
            JsonObject f = r.data;
            for (String k : new String[]{"ActivityName", "Content", "StartTime", "EndTime"}) {
                if (r.str(k).isEmpty()) throw new StubServer.Fail(ERROR, "活动主题、内容和时间不能为空");
            }
            if (date(r.str("StartTime")).length() < 10 || r.str("StartTime").compareTo(r.str("EndTime")) > 0) throw new StubServer.Fail(ERROR, "活动时间不正确");
            JsonObject a = r.str("ID").isEmpty() ? null : activity(s, r.str("ID"));
            if (a == null) {
                a = new JsonObject();
                a.addProperty("ID", newId(s, "activities", "A"));
                a.addProperty("CreateBy", text(r.user(), "ID"));
                s.list("activities").add(a);
            } else if (!text(a, "CreateBy").equals(text(r.user(), "ID"))) {
                throw new StubServer.Fail(ERROR, "只能修改自己添加的活动");
            }
            for (String k : new String[]{"ActivityName", "Address", "Content", "StartTime", "EndTime", "CoverImgID", "Cover", "AggrNoticeConfig"}) {
                if (f.has(k)) a.add(k, f.get(k));
                else a.remove(k);
            }
            for (String k : new String[]{"ActivityUnitList", "ActivityTypeList", "AttachmentList"}) {
                a.add(k, f.has(k) && f.get(k).isJsonArray() ? f.get(k) : new JsonArray());
            }
            JsonArray ids = new JsonArray();
            if (f.has("DeputyList") && f.get("DeputyList").isJsonArray()) {
                for (JsonElement d : f.getAsJsonArray("DeputyList")) ids.add(d.getAsJsonObject().get("DeputyID"));
            }
            boolean personal = a.has("IsPersonal") ? a.get("IsPersonal").getAsBoolean() : ids.size() == 0;
            if (personal) {
                ids = new JsonArray();
                ids.add(r.deputyId());
            }
            a.add("DeputyIDs", ids);
            a.addProperty("IsPersonal", personal);
            a.addProperty("ActivityReview", personal ? 0 : 1);
            for (JsonElement id : ids) {
                if (attendance(s, text(a, "ID"), id.getAsString()) == null) {
                    JsonObject at = new JsonObject();
                    at.addProperty("ID", newId(s, "activityAttendances", "AD"));
                    at.add("ActivityID", a.get("ID"));
                    at.add("DeputyID", id);
                    at.addProperty("AttendStatus", 1);
                    at.add("SignedList", new JsonArray());
                    s.list("activityAttendances").add(at);
                }
            }
            return true;
        });
        s.api("/api/ActivityManage/Activity/Delete", true, r -> {
            JsonObject a = activity(s, r.str("ActivityID"));
            if (!text(a, "CreateBy").equals(text(r.user(), "ID"))) throw new StubServer.Fail(ERROR, "只能删除自己添加的活动");
            s.list("activities").remove(a);
            for (JsonObject at : attendances(s, text(a, "ID"))) s.list("activityAttendances").remove(at);
            return "";
        });
        s.api("/api/ActivityManage/Activity/SetActivityReview", true, r -> {
            if (r.session().get("Role").getAsInt() == 1) throw new StubServer.Fail(ERROR, "没有审核权限");
            activity(s, r.str("ActivityID")).addProperty("ActivityReview", "true".equals(r.str("ActivityReview")) ? 1 : 2);
            TodoEndpoints.done(s, r, 514, r.str("ActivityID"));
            return true;
        });
        // The user's attendance: IsAllSign false = activities not yet ended, true = all of them.
        s.api("/api/ActivityManage/ActivityAttendance/GetActivityAttendanceList", true, r -> {
            boolean all = "true".equals(r.str("IsAllSign"));
            List<JsonElement> hits = new ArrayList<>();
            for (JsonElement e : s.list("activityAttendances")) {
                JsonObject at = e.getAsJsonObject();
                if (!text(at, "DeputyID").equals(r.deputyId())) continue;
                JsonObject a = s.find("activities", "ID", text(at, "ActivityID"));
                if (a != null && (all || allowSigned(a) < 2)) hits.add(attend(a, at));
            }
            hits.sort((x, y) -> text(y.getAsJsonObject(), "StartTime").compareTo(text(x.getAsJsonObject(), "StartTime")));
            return r.page(hits);
        });
        s.api("/api/ActivityManage/ActivityAttendance/GetAttendenceInfo", true, r -> attend(activity(s, r.str("ActivityID")), own(s, r)));
        // Before the automatic sign-in after a scan: the user must take part and signing be open.
        s.api("/api/ActivityManage/ActivityAttendance/CheckAttendenceSign", true, r -> {
            JsonObject a = activity(s, r.str("ActivityID"));
            own(s, r);
            if (allowSigned(a) != 1) throw new StubServer.Fail(ERROR, allowSigned(a) == 0 ? "签到未开始" : "签到已结束");
            return text(a, "ID");
        });
        // One sign-in at the given place; answers the new sign record.
        s.api("/api/ActivityManage/ActivityAttendance/AttendenceSign", true, r -> {
            JsonObject a = activity(s, r.str("ActivityID")), at = own(s, r);
            if (allowSigned(a) != 1) throw new StubServer.Fail(ERROR, "当前不在签到时间内");
            if (r.str("Address").isEmpty()) throw new StubServer.Fail(ERROR, "没有定位信息");
            JsonObject sign = new JsonObject();
            sign.addProperty("Address", r.str("Address"));
            sign.addProperty("Lat", r.str("Lat"));
            sign.addProperty("Lon", r.str("Lon"));
            sign.addProperty("SignedTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            sign.addProperty("Desc", "第" + (at.getAsJsonArray("SignedList").size() + 1) + "次签到");
            sign.addProperty("AttendStatus", 2);
            at.getAsJsonArray("SignedList").add(sign);
            at.addProperty("AttendStatus", 2);
            return sign;
        });
        // An activity's deputies with their attendance, filtered by name (Keyword) and AttendStatus (0 = all).
        s.api("/api/ActivityManage/ActivityAttendance/GetActivityDeputyList", true, r -> {
            List<JsonElement> hits = new ArrayList<>();
            int status = r.num("AttendStatus", 0);
            for (JsonObject at : attendances(s, text(activity(s, r.str("ActivityID")), "ID"))) {
                JsonObject d = s.find("deputies", "DeputyID", text(at, "DeputyID"));
                int st = at.get("AttendStatus").getAsInt();
                if (d != null && text(d, "DeputyName").contains(r.str("Keyword")) && (status == 0 || status == st)) {
                    JsonObject o = new JsonObject();
                    o.add("ID", at.get("ID"));
                    o.add("DeputyName", d.get("DeputyName"));
                    o.add("CompressHeaderImg", d.get("HeadImg"));
                    o.addProperty("AttendStatus", st);
                    o.addProperty("AttendStatusStr", STATUS[st]);
                    hits.add(o);
                }
            }
            return r.page(hits);
        });
        s.api("/api/ActivityManage/ActivityAttendance/GetActivityDeputyStatistic", true, r -> {
            int[] n = new int[5];
            List<JsonObject> ats = attendances(s, text(activity(s, r.str("ActivityID")), "ID"));
            for (JsonObject at : ats) n[at.get("AttendStatus").getAsInt()]++;
            JsonObject o = new JsonObject();
            o.addProperty("AllCount", String.valueOf(ats.size()));
            o.addProperty("UnSignCount", String.valueOf(n[1]));
            o.addProperty("SignedCount", String.valueOf(n[2]));
            o.addProperty("LeaveCount", String.valueOf(n[3]));
            return o;
        });
        // ActivityDeputyAttendanceAM: JSON text of {AttendStatus, Remark, ActivityDeputyIDList}.
        s.api("/api/ActivityManage/ActivityAttendance/AddAttendStatus", true, r -> {
            JsonObject am = Req.parse(r.str("ActivityDeputyAttendanceAM")).getAsJsonObject();
            int status = am.get("AttendStatus").getAsInt();
            if (status < 1 || status > 4) throw new StubServer.Fail(ERROR, "考勤状态不正确");
            for (JsonElement id : am.getAsJsonArray("ActivityDeputyIDList")) {
                JsonObject at = s.find("activityAttendances", "ID", id.getAsString());
                if (at == null) throw new StubServer.Fail(ERROR, "考勤记录不存在");
                at.addProperty("AttendStatus", status);
                at.addProperty("Remark", text(am, "Remark"));
            }
            return true;
        });
    }

    private static String newId(StubServer s, String list, String prefix) {
        int n = s.list(list).size() + 1;
        while (s.find(list, "ID", prefix + n) != null) n++;
        return prefix + n;
    }

    private static JsonObject activity(StubServer s, String id) {
        JsonObject a = s.find("activities", "ID", id);
        if (a == null) throw new StubServer.Fail(ERROR, "活动不存在或已删除");
        return a;
    }

    private static List<JsonObject> attendances(StubServer s, String activityId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("activityAttendances")) if (text(e.getAsJsonObject(), "ActivityID").equals(activityId)) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject attendance(StubServer s, String activityId, String deputyId) {
        for (JsonObject at : attendances(s, activityId)) if (text(at, "DeputyID").equals(deputyId)) return at;
        return null;
    }

    /** The user's own attendance of the request's activity. */
    private static JsonObject own(StubServer s, Req r) {
        JsonObject at = attendance(s, r.str("ActivityID"), r.deputyId());
        if (at == null) throw new StubServer.Fail(ERROR, "您不是该活动的参加人员");
        return at;
    }

    private static String date(String time) {
        return time.length() >= 10 ? time.substring(0, 10) : time;
    }

    private static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time.length() == 10 ? time + " 00:00" : time).getTime();
        } catch (ParseException e) {
            throw new StubServer.Fail(ERROR, "时间格式不正确：" + time);
        }
    }

    /** 0 not started, 1 signing open (start to end), 2 ended. */
    private static int allowSigned(JsonObject a) {
        long now = System.currentTimeMillis();
        return now < millis(text(a, "StartTime")) ? 0 : now > millis(text(a, "EndTime")) ? 2 : 1;
    }

    private static String names(StubServer s, String list, JsonArray values) {
        StringBuilder b = new StringBuilder();
        for (JsonElement v : values) {
            JsonObject o = s.find(list, "Value", v.getAsString());
            if (o != null) b.append(b.length() > 0 ? "、" : "").append(text(o, "Text"));
        }
        return b.toString();
    }

    /** An activity as the app's ActiveInfoBean, with what this user may do (ActivityEditPageType). */
    private static JsonObject info(StubServer s, Req r, JsonObject a) {
        JsonObject o = a.deepCopy();
        String me = text(r.user(), "ID");
        boolean personal = a.get("IsPersonal").getAsBoolean(), admin = r.session().get("Role").getAsInt() != 1;
        int review = a.get("ActivityReview").getAsInt();
        o.add("StartTimeStr", a.get("StartTime"));
        o.add("EndTimeStr", a.get("EndTime"));
        o.addProperty("ActivityTime", text(a, "StartTime") + " 至 " + text(a, "EndTime"));
        o.addProperty("ActivityUnit", names(s, "activityUnits", a.getAsJsonArray("ActivityUnitList")));
        o.addProperty("ActivityType", names(s, "activityTypes", a.getAsJsonArray("ActivityTypeList")));
        o.addProperty("ActivityReviewStr", REVIEW[review]);
        JsonObject creator = s.find("users", "ID", text(a, "CreateBy"));
        o.add("CreateByName", creator == null ? null : creator.get("Name"));
        o.addProperty("SignQrcode", personal ? "" : r.base + "/files/qr_" + text(a, "ID"));
        JsonArray deputies = new JsonArray();
        for (JsonElement id : a.getAsJsonArray("DeputyIDs")) {
            JsonObject d = s.find("deputies", "DeputyID", id.getAsString());
            if (d == null) continue;
            JsonObject x = new JsonObject();
            for (String k : new String[]{"DeputyID", "DeputyTermID", "DeputyName", "WorkPlace", "Phone"}) x.add(k, d.get(k));
            x.add("CompressHeaderImg", d.get("HeadImg"));
            deputies.add(x);
        }
        o.add("DeputyList", deputies);
        o.remove("DeputyIDs");
        JsonObject at = attendance(s, text(a, "ID"), r.deputyId());
        o.addProperty("AttendStatus", at == null ? 0 : at.get("AttendStatus").getAsInt());
        // Attachments that are no pictures are its documents (DocBean).
        JsonArray images = new JsonArray(), docs = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("AttachmentList")) {
            JsonObject f = e.getAsJsonObject(), doc = new JsonObject(), stored = s.find("files", "DocumentID", text(f, "DocumentID"));
            if ("image".equals(text(f, "MediaType"))) {
                images.add(f);
                continue;
            }
            doc.add("DocumentID", f.get("DocumentID"));
            doc.add("DocPath", f.get("Url"));
            doc.addProperty("DocName", stored == null ? text(f, "DocumentID") : text(stored, "FileName"));
            docs.add(doc);
        }
        o.add("AttachmentList", images);
        o.add("DocList", docs);
        o.addProperty("ActivityEditPageType", "true".equals(r.str("NeedReviewed")) && admin && review == 0 ? 3
                : me.equals(text(a, "CreateBy")) ? (personal ? 1 : 2) : 0);
        return o;
    }

    /** An attendance as the app's ActiveAttendBean (ID = the activity's). */
    private static JsonObject attend(JsonObject a, JsonObject at) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"ID", "ActivityName", "StartTime", "EndTime", "Address"}) o.add(k, a.get(k));
        o.addProperty("ActivityTime", text(a, "StartTime") + " 至 " + text(a, "EndTime"));
        int st = at.get("AttendStatus").getAsInt();
        o.addProperty("AttendStatus", String.valueOf(st));
        o.addProperty("AttendStatusStr", STATUS[st]);
        o.addProperty("IsAllowSigned", allowSigned(a));
        o.add("SignedList", at.get("SignedList"));
        return o;
    }
}
