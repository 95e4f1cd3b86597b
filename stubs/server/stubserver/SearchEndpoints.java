// Stand-in for the app's backend: global search over deputies, proposals, activities and news
// (SearchApi AggrSearch/*), and a found deputy's detail with contact (GetSearchDeputyDetail).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Req.text;
import static stubserver.StubServer.ERROR;

final class SearchEndpoints {
    /** Items shown per category in the mixed result before "查看更多". */
    static final int MIXED = 3;

    static void register(StubServer s) {
        s.api("/api/AggregatedManage/AggrSearch/GetCategoryList", true, r -> s.list("searchCategories"));
        s.api("/api/AggregatedManage/AggrSearch/SearchAll", true, r -> {
            String k = r.str("keyword");
            JsonObject o = new JsonObject();
            JsonArray news = new JsonArray();
            for (JsonElement e : s.list("searchCategories")) {
                JsonObject c = e.getAsJsonObject();
                List<JsonElement> hits = hits(s, c.get("Type").getAsInt(), k, text(c, "BizID"));
                JsonObject res = new JsonObject();
                res.add("Category", c);
                JsonArray items = new JsonArray();
                hits.subList(0, Math.min(MIXED, hits.size())).forEach(items::add);
                res.add("Items", items);
                res.addProperty("HasMore", hits.size() > MIXED);
                int type = c.get("Type").getAsInt();
                if (type == 4) news.add(res);
                else o.add(type == 1 ? "DeputyResult" : type == 2 ? "ProposalResult" : "ActivityResult", res);
            }
            o.add("NewsResultList", news);
            return o;
        });
        String[] paths = {"SearchDeputy", "SearchProposal", "SearchActivity", "SearchNews"};
        for (int i = 0; i < paths.length; i++) {
            int type = i + 1;
            s.api("/api/AggregatedManage/AggrSearch/" + paths[i], true, r -> r.page(hits(s, type, r.str("keyword"), r.str("newsSettingID"))));
        }
        s.api("/api/DeputyManage/Deputy/GetSearchDeputyDetail", true, r -> {
            JsonObject d = s.find("deputies", "DeputyTermID", r.str("deputyTermID"));
            if (d == null) throw new StubServer.Fail(ERROR, "代表不存在");
            return d;
        });
    }

    /** Matches of one category as its result items (deputies by name or workplace, the others by title). */
    static List<JsonElement> hits(StubServer s, int type, String keyword, String settingID) {
        String list = type == 1 ? "deputies" : type == 2 ? "proposals" : type == 3 ? "activities" : "news";
        String[][] f = type == 1 ? new String[][]{{"DeputyTermID", "DeputyTermID"}, {"DeputyName", "DeputyName"}, {"WorkPlace", "Workplace"}}
                : type == 2 ? new String[][]{{"ProposalID", "ProposalID"}, {"ProposalTitle", "ProposalTitle"}}
                : type == 3 ? new String[][]{{"ID", "ActivityID"}, {"ActivityName", "ActivityTitle"}}
                : new String[][]{{"NewsID", "NewsID"}, {"NewsTitle", "NewsTitle"}};
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : s.list(list)) {
            JsonObject x = e.getAsJsonObject();
            if (type == 4 && !settingID.isEmpty() && !settingID.equals(text(x, "SettingID"))) continue;
            boolean match = false;
            JsonObject item = new JsonObject();
            for (int i = 0; i < f.length; i++) {
                item.addProperty(f[i][1], text(x, f[i][0]));
                if (i > 0 && text(x, f[i][0]).contains(keyword)) match = true;
            }
            if (match) out.add(item);
        }
        return out;
    }
}
