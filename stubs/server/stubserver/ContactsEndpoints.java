// Stand-in for the app's backend: the deputy directory (ContactsApi DeputyManage/Deputy/*): deputy
// categories, contact stations, and paged deputy lists by category, by station or by the level of a
// function type, from seed "deputies" joined with "directory" (each deputy's categories, stations and
// level function types). The directory is public (the guest home's 联系代表 opens it); IsCurrentLevel
// reads the current role's permission.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static stubserver.Req.text;

final class ContactsEndpoints {
    static void register(StubServer s) {
        s.api("/api/DeputyManage/Deputy/IsCurrentLevel", true, r -> {
            JsonObject page = LoginEndpoints.currentRole(s, r).getAsJsonObject("Permissions").getAsJsonObject("Pages").getAsJsonObject(r.str("AppFuncType"));
            return new JsonPrimitive(page != null && page.has("IsCurrentLevel") && page.get("IsCurrentLevel").getAsBoolean());
        });
        s.api("/api/DeputyManage/Deputy/GetCategoryList", false, r -> s.list("deputyCategoryGroups"));
        s.api("/api/DeputyManage/Deputy/GetContactStation", false, r -> s.list("contactStations"));
        s.api("/api/DeputyManage/Deputy/GetDeputyPage", false, r -> r.page(deputies(s, r, "CategoryIDs", r.str("CategoryID"))));
        s.api("/api/DeputyManage/Deputy/GetContactStationDeputy", false, r -> r.page(deputies(s, r, "StationIDs", r.str("ContactStationTermID"))));
        // A level function type (4865-4869) lists the deputies of that level; any other type lists all.
        s.api("/api/DeputyManage/Deputy/GetDeputyByRegionLevel", false, r -> {
            int type = r.num("AppFuncType", 0);
            return r.page(deputies(s, r, "Levels", type >= 4865 && type <= 4869 ? String.valueOf(type) : ""));
        });
    }

    /** Deputies whose directory list `field` holds `id` (any when id is empty) and whose name or post holds Keyword. */
    private static List<JsonElement> deputies(StubServer s, Req r, String field, String id) {
        String keyword = r.str("Keyword");
        Predicate<JsonArray> in = a -> {
            for (JsonElement x : a) if (x.getAsString().equals(id)) return true;
            return id.isEmpty();
        };
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : s.list("directory")) {
            JsonObject m = e.getAsJsonObject(), d = s.find("deputies", "DeputyTermID", text(m, "DeputyTermID"));
            if (d == null || !in.test(m.getAsJsonArray(field))) continue;
            if (!text(d, "DeputyName").contains(keyword) && !text(d, "WorkPlace").contains(keyword)) continue;
            JsonObject o = new JsonObject();
            o.add("ID", d.get("DeputyTermID"));
            for (String f : new String[]{"DeputyID", "DeputyName", "WorkPlace", "Phone"}) o.add(f, d.get(f));
            o.addProperty("CompressHeaderImg", r.base + text(d, "HeadImg"));
            out.add(o);
        }
        return out;
    }
}
