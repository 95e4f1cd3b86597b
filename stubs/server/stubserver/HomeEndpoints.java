// Stand-in for the app's backend: the public home (guest app config, news lists) and the news web page
// (HomeApi).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static stubserver.Req.text;

final class HomeEndpoints {
    static void register(StubServer s) {
        s.api("/api/home/GetGuestAppConfig", false, r -> s.data().getAsJsonObject("configs").get("guest"));
        // Filters: NewsSettingID (the page's news setting), NewsCategoryID (JSON array of category IDs,
        // empty = all), Keyword (in the title); newest first.
        s.api("/api/News/GetNewsList", false, r -> {
            String setting = r.str("NewsSettingID"), keyword = r.str("Keyword");
            Set<String> categories = new HashSet<>();
            JsonElement c = Req.parse(r.str("NewsCategoryID"));
            if (c.isJsonArray()) for (JsonElement e : c.getAsJsonArray()) categories.add(e.getAsString());
            else if (!r.str("NewsCategoryID").isEmpty()) categories.add(r.str("NewsCategoryID"));
            List<JsonElement> hits = new ArrayList<>();
            for (JsonElement e : s.list("news")) {
                JsonObject n = e.getAsJsonObject();
                if ((setting.isEmpty() || setting.equals(text(n, "SettingID")))
                        && (categories.isEmpty() || categories.contains(text(n, "CategoryID")))
                        && text(n, "NewsTitle").contains(keyword)) hits.add(n);
            }
            hits.sort((a, b) -> text(b.getAsJsonObject(), "NewsTime").compareTo(text(a.getAsJsonObject(), "NewsTime")));
            return r.page(hits);
        });
        s.page("/HomeMvc/NewsView/Detail", r -> {
            JsonObject n = s.find("news", "NewsID", r.form.get("NewsID"));
            if (n == null) throw new StubServer.Fail(404, "新闻不存在");
            return StubServer.html(text(n, "NewsTitle"), "<p class=\"time\">" + StubServer.esc(text(n, "NewsTime")) + "</p><div class=\"content\">"
                    + StubServer.esc(text(n, "Content")) + "</div>");
        });
    }
}
