// Stand-in for the app's backend: login, roles, app framework/config/permissions and the update check
// (LoginApi, /api/Home/UpdateAndroidApp). Passwords arrive RSA-encrypted with the public key of
// src/main/assets/x509petitioner.cer and are decrypted here with stub-private-key.pem.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.UUID;
import javax.crypto.Cipher;

import static stubserver.Req.text;
import static stubserver.StubServer.ERROR;

final class LoginEndpoints {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static PrivateKey key;

    static void register(StubServer s) {
        s.api("/api/Home/GetAppFramework", false, r -> s.data().get("framework"));
        s.api("/api/Home/LoginWithPassword", false, r -> {
            JsonObject u = s.find("users", "UserName", r.str("UserName"));
            if (u == null || !text(u, "Password").equals(decrypt(r.str("Password")))) throw new StubServer.Fail(ERROR, "用户名或密码错误");
            return loginResult(s, u);
        });
        s.api("/api/Home/SendSMSCode", false, r -> {
            String phone = r.str("UserName");
            if (s.find("users", "Phone", phone) == null) throw new StubServer.Fail(ERROR, "该手机号未注册");
            s.smsCodes.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
            return true;
        });
        s.api("/api/Home/LoginWithSMSCode", false, r -> {
            String phone = r.str("UserName"), code = s.smsCodes.get(phone);
            if (code == null || !code.equals(r.str("Password"))) throw new StubServer.Fail(ERROR, "验证码错误或已失效");
            s.smsCodes.remove(phone);
            return loginResult(s, s.find("users", "Phone", phone));
        });
        s.api("/api/Home/SwitchRole", true, r -> {
            JsonObject u = r.user(), role = role(s, r.num("Type", 0));
            if (role == null || !u.getAsJsonArray("Roles").contains(role.get("Value"))) throw new StubServer.Fail(ERROR, "您没有该角色");
            r.session().add("Role", role.get("Value"));
            JsonObject owner = new JsonObject();
            for (String f : new String[]{"ID", "Name", "Phone", "Desc", "HeaderImg"}) owner.add(f, u.get(f));
            owner.add("IsDeputyRole", role.get("IsDeputyRole"));
            JsonObject o = new JsonObject();
            o.add("OwnerInfo", owner);
            o.addProperty("AppConfig", StubServer.wire(config(s, role), r.base, false).toString());
            o.add("Permissions", role.get("Permissions"));
            return o;
        });
        s.api("/api/Home/GetAppConfig", true, r -> config(s, currentRole(s, r)));
        s.api("/api/Home/GetPermissions", true, r -> currentRole(s, r).get("Permissions"));
        s.api("/api/Home/UpdateAndroidApp", false, r -> {
            JsonObject v = s.data().getAsJsonObject("appVersion"), o = new JsonObject();
            o.addProperty("update", newer(text(v, "Version"), r.str("Version")) ? "Yes" : "No");
            o.add("new_version", v.get("Version"));
            o.add("apk_file_url", v.get("ApkUrl"));
            o.add("update_log", v.get("UpdateLog"));
            o.add("target_size", v.get("TargetSize"));
            o.add("constraint", v.get("Constraint"));
            o.addProperty("new_md5", "");
            o.addProperty("update_def_dialog_title", "发现新版本 " + text(v, "Version"));
            return o;
        });
    }

    /** Starts a session for the user and answers LoginResult: Token and the user's roles to choose from. */
    private static JsonObject loginResult(StubServer s, JsonObject u) {
        JsonArray items = new JsonArray();
        for (JsonElement v : u.getAsJsonArray("Roles")) {
            JsonObject role = role(s, v.getAsInt()), item = new JsonObject();
            item.add("Text", role.get("Text"));
            item.add("Value", role.get("Value"));
            item.addProperty("Selected", false);
            items.add(item);
        }
        JsonObject select = new JsonObject(), o = new JsonObject();
        select.addProperty("RoleCheckType", 1);
        select.add("Items", items);
        o.addProperty("Token", session(s, u, 0));
        o.add("IsNeedModifyPassword", u.get("IsNeedModifyPassword"));
        o.add("RoleSelect", select);
        return o;
    }

    static String session(StubServer s, JsonObject user, int role) {
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject session = new JsonObject();
        session.add("UserID", user.get("ID"));
        session.addProperty("Role", role);
        s.sessions.put(token, session);
        return token;
    }

    static JsonObject role(StubServer s, int value) {
        return s.find("roles", "Value", String.valueOf(value));
    }

    /** The session's chosen role, else the user's first role. */
    static JsonObject currentRole(StubServer s, Req r) {
        JsonObject role = role(s, r.session().get("Role").getAsInt());
        JsonArray roles = r.user().getAsJsonArray("Roles");
        if (role == null && roles.size() > 0) role = role(s, roles.get(0).getAsInt());
        if (role == null) throw new StubServer.Fail(ERROR, "角色信息为空");
        return role;
    }

    static JsonObject config(StubServer s, JsonObject role) {
        return s.data().getAsJsonObject("configs").getAsJsonObject(text(role, "Config"));
    }

    /**
     * True when version a is above b (dotted numbers); when b is no version number (the app sends
     * its name), a is offered and the app compares it with its own version.
     */
    static boolean newer(String a, String b) {
        if (!a.matches("\\d+(\\.\\d+)*")) return false;
        if (!b.matches("\\d+(\\.\\d+)*")) return true;
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Long.compare(i < x.length ? Long.parseLong(x[i]) : 0, i < y.length ? Long.parseLong(y[i]) : 0);
            if (c != 0) return c > 0;
        }
        return false;
    }

    /** RSA/ECB/PKCS1Padding of Base64 text (as RsaEncryptor sends it); null when it does not decrypt. */
    static String decrypt(String base64) {
        try {
            if (key == null) {
                String pem = StubServer.read("stub-private-key.pem").replaceAll("-----[A-Z ]+-----", "");
                key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(pem)));
            }
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, key);
            byte[] b = Base64.getMimeDecoder().decode(base64.replace(' ', '+').replace('-', '+').replace('_', '/'));
            return new String(c.doFinal(b), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
