// Stand-in for the app's backend: the Me tab (JobSummaryService GetDeputyDetail, GetDeputyQRCodeInfo,
// ChangePassword; LoginApi FastLogin) and the web pages it opens (technical support, service
// agreement, privacy policy from seed "mePages").
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import static stubserver.Req.text;
import static stubserver.StubServer.ERROR;
import static stubserver.StubServer.esc;

final class MeEndpoints {
    static void register(StubServer s) {
        // The logged-in user's deputy record (matched by UserID) as DeputyInfo with its detail rows.
        s.api("/api/DeputyManage/Deputy/GetDeputyDetail", true, r -> {
            JsonObject d = deputy(s, r), o = new JsonObject(), dict = s.data().getAsJsonObject("deputyDelegations");
            o.add("HeaderImg", d.get("HeadImg"));
            o.add("DeputyName", d.get("DeputyName"));
            o.addProperty("DelegationName", dict != null && dict.has(text(d, "DeputyID")) ? dict.get(text(d, "DeputyID")).getAsString() : "");
            JsonArray rows = new JsonArray();
            String[][] fields = {{"性别", "GenderString"}, {"民族", "Nation"}, {"党派", "PoliticalPartyTypeString"}, {"工作单位", "WorkPlace"}, {"联系电话", "Phone"}};
            for (String[] f : fields) {
                JsonObject kv = new JsonObject();
                kv.addProperty("Key", f[0]);
                kv.addProperty("Value", text(d, f[1]));
                rows.add(kv);
            }
            o.add("DeputyDic", rows);
            return o;
        });
        // The business card: the QR code image points at the deputy's public page.
        s.api("/api/Deputy/GetDeputyQRCodeInfo", true, r -> {
            JsonObject d = deputy(s, r), o = new JsonObject();
            o.add("HeaderImg", d.get("HeadImg"));
            o.addProperty("QRCodePath", "/images/qrcode_" + text(d, "DeputyID") + ".png");
            o.add("DeputyName", d.get("DeputyName"));
            o.add("WorkPlace", d.get("WorkPlace"));
            return o;
        });
        // Old and new password arrive RSA-encrypted; the old one must match, the new one is stored.
        s.api("/api/Home/ChangePassword", true, r -> {
            JsonObject u = r.user();
            String old = LoginEndpoints.decrypt(r.str("OldPassword")), pwd = LoginEndpoints.decrypt(r.str("NewPassword"));
            if (!r.str("UserName").isEmpty() && !r.str("UserName").equals(text(u, "UserName"))) throw new StubServer.Fail(ERROR, "账号与当前登录用户不符");
            if (!text(u, "Password").equals(old)) throw new StubServer.Fail(ERROR, "原密码错误");
            if (pwd == null || pwd.length() < 6) throw new StubServer.Fail(ERROR, "新密码不能少于6位");
            u.addProperty("Password", pwd);
            u.addProperty("IsNeedModifyPassword", false);
            return new JsonPrimitive("密码修改成功");
        });
        // Confirms the login of a computer that shows QR code CodeID; each code logs in once.
        s.api("/api/Home/FastLogin", true, r -> {
            String code = r.str("CodeID");
            if (code.isEmpty()) throw new StubServer.Fail(ERROR, "二维码无效");
            if (s.find("fastLogins", "CodeID", code) != null) throw new StubServer.Fail(ERROR, "二维码已失效，请刷新后重新扫码");
            JsonObject o = new JsonObject();
            o.addProperty("CodeID", code);
            o.add("UserID", r.user().get("ID"));
            o.addProperty("Time", System.currentTimeMillis());
            s.list("fastLogins").add(o);
            return true;
        });
        for (String page : new String[]{"AboutUs", "AboutService", "AboutPrivacy"}) {
            s.page("/HomeMvc/HomeView/" + page, r -> {
                JsonObject p = s.data().getAsJsonObject("mePages").getAsJsonObject(page);
                StringBuilder body = new StringBuilder();
                for (JsonElement line : p.getAsJsonArray("Paragraphs")) body.append("<p>").append(esc(line.getAsString())).append("</p>");
                return StubServer.html(text(p, "Title"), body.toString());
            });
        }
    }

    /** The deputy record of the logged-in user (its UserID), else "not a deputy". */
    private static JsonObject deputy(StubServer s, Req r) {
        JsonObject d = r.deputy();
        if (d == null) throw new StubServer.Fail(ERROR, "当前用户不是代表");
        return d;
    }
}
