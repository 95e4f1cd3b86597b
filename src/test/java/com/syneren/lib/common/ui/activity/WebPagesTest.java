/*
 * Covers the web screens against the stub backend: the deputy window page and its attachment link,
 * the address book that returns chosen deputies, a page opened with an expired token, and a
 * bottom-bar tab of page type 33. The tests fetch the served HTML themselves with page and pull
 * out, with find, the arguments the page's script would pass. They then call the WebJsBridge
 * registered as "Android" on the web view directly, in place of that script. setUp logs in as a
 * deputy and keeps the saved token to compare with what the screens send.
 */
package com.syneren.lib.common.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.syneren.lib.common.R;
import com.syneren.lib.common.arouter.FunctionRouter;
import com.google.gson.JsonParser;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.bean.config.page.FunctionItem;
import com.syneren.lib.common.bean.event.LoginKickedEvent;
import com.syneren.lib.common.rxjava.bus.RxBus;
import com.syneren.lib.common.ui.base.common.ImageLookActivity;
import com.syneren.lib.common.ui.js.WebJsBridge;
import com.syneren.lib.log.JsonUtils;
import com.syneren.lib.log.SharedPrefs;
import com.syneren.module.assistant.activity.AssistantActivity;
import com.syneren.module.login.remote.LoginRepository;
import com.syneren.test.Backend;
import com.syneren.test.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    private StubServer server;
    private Application app;
    private String token;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = Backend.start();
        Backend.login("deputy");
        // The token the screens must send, either as a header or in the query string.
        token = SharedPrefs.getString("Token");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The page as the web view gets it. */
    static String page(String url) throws Exception {
        // Fetches the page without the tokenid header the web view sends, so the server answers
        // from the URL alone.
        URLConnection c = new URL(url).openConnection();
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // response as one token.
            return s.useDelimiter("\\A").next();
        }
    }

    /** The first match of group 1 in text. */
    static String find(String regex, String text) {
        Matcher m = Pattern.compile(regex).matcher(text);
        // Fails with the regex as the message when the text has no match.
        assertTrue(regex, m.find());
        // Unescapes HTML quotes, so an argument holding JSON can be parsed.
        return m.group(1).replace("&quot;", "\"");
    }

    @Test
    public void deputyWindowLoadsThePageWithTheTokenAndItsLinkOpensTheAttachment() throws Exception {
        // Function type 6402 is expected to open WebViewActivity on the deputy window URL checked
        // below.
        FunctionRouter.navigate(app, new FunctionItem("代表之窗", 6402));
        Backend.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        WebViewActivity web = Screens.next();
        WebView view = web.findViewById(R.id.web_view);
        String url = shadowOf(view).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:" + server.port() + "/HomeMvc/HomeView/PeopleDeputiesInfo", url);
        // Here the token travels in a "tokenid" request header, not in the URL.
        assertEquals(token, shadowOf(view).getLastAdditionalHttpHeaders().get("tokenid"));
        assertTrue(Screens.texts(web.getWindow().getDecorView()).contains("代表之窗"));

        String html = page(url);
        assertTrue(html.contains("张明") && html.contains("南湖区人民医院院长"));
        WebJsBridge bridge = (WebJsBridge) shadowOf(view).getJavascriptInterface("Android");
        // Captures the whole quoted argument of the GetAttachment call for photo_D1.png, exactly
        // as the link would pass it.
        bridge.GetAttachment(find("GetAttachment\\('([^']*photo_D1.png[^']*)'\\)", html));
        Backend.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        ImageLookActivity photo = Screens.next();
        assertEquals("1/1", ((android.widget.TextView) photo.findViewById(R.id.tv_postion)).getText().toString());
    }

    @Test
    public void addressBookHandsTheChosenDeputiesBackToTheSelectList() throws Exception {
        Bundle args = new Bundle();
        args.putInt("ModuleType", 1);
        ContainerActivity list = Robolectric.buildActivity(ContainerActivity.class, new Intent(app, ContainerActivity.class)
                .putExtra("fragment_path", "/module_active/fragment/person/add").putExtra("bundle", args)).setup().get();
        // The add button opens the address book in the screen without a toolbar.
        list.findViewById(R.id.fbtn_add).performClick();
        WebViewNoToolbarActivity web = Screens.next();
        WebView view = web.findViewById(R.id.web_view);
        String url = shadowOf(view).getLastLoadedUrl();
        // Here the token and the ModuleType 1 from the bundle go in the query string instead of a
        // header.
        assertTrue(url, url.endsWith("/AddressBookManage/AddressBookView/AddressBookList?Token=" + token + "&module=1"));

        // The page's save button: the ticked deputies (the first two) as JSON.
        List<Object> all = JsonUtils.fromJson(find("var deputies = (\\[.*?\\]);", page(url)), List.class);
        ((WebJsBridge) shadowOf(view).getJavascriptInterface("Android")).SaveSelectedDeputy(JsonUtils.toJson(all.subList(0, 2)));
        // Waits until the web screen closes and a returned name appears in the list.
        Backend.waitFor(() -> web.isFinishing() && Screens.find(list.getWindow().getDecorView(), "张丽") != null);
        String shown = Screens.texts(list.getWindow().getDecorView());
        // The third served deputy must be missing, because only two were passed.
        assertTrue(shown, shown.contains("张明") && shown.contains("南湖区人民医院院长") && !shown.contains("赵强"));
    }

    @Test
    public void aPageOpenedWithAnExpiredTokenReportsItAndTheAppIsKicked() throws Exception {
        List<LoginKickedEvent> kicked = new ArrayList<>();
        // Collects every LoginKickedEvent posted during this test.
        RxBus.getDefault().toObservable(LoginKickedEvent.class).subscribe(kicked::add);
        // A stale token in the query makes the page emit a tokenInvalid call, whose message
        // argument is extracted next.
        String html = page("http://127.0.0.1:" + server.port() + "/AddressBookManage/AddressBookView/AddressBookList?Token=old&module=1");
        // A new bridge is enough here because this path needs no web view.
        new WebJsBridge().tokenInvalid(find("Android.tokenInvalid\\('([^']*)'\\)", html));
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // The same message is shown as a toast and carried in the kick event.
        assertEquals("登录已失效，请重新登录", kicked.get(0).getMessage());
    }

    @Test
    public void bottomBarPageType33ShowsTheJsHomeWhoseEntriesOpenTheirFunctions() {
        // Adds a selected bottom-bar tab of page type 33 to the served framework layout.
        server.data().getAsJsonObject("framework").getAsJsonObject("Layout").getAsJsonObject("LayoutString").getAsJsonArray("BottomBar")
                .add(new JsonParser().parse("{\"PageType\":33,\"Text\":\"专题\",\"IsSelected\":true}"));
        // Maps page type 33 to a top bar with one 6402 entry that shows its label.
        server.data().getAsJsonObject("configs").getAsJsonObject("deputy").getAsJsonObject("TypeToPageStringDict")
                .add("33", new JsonParser().parse("{\"TopBar\":[{\"Name\":\"代表之窗\",\"FuncType\":6402}],\"IsHideIconLabel\":false}"));
        // Logs in again and refetches the framework, so the edited data is in place before the
        // main screen is built.
        Backend.login("deputy");
        LoginRepository.getInstance().fetchAppFramework(RequestBuilder.forData(null)).blockingFirst();

        AssistantActivity main = Robolectric.buildActivity(AssistantActivity.class).setup().get();
        Backend.waitFor(() -> Screens.find(main.getWindow().getDecorView(), "代表之窗") != null);
        Screens.tap(main.getWindow().getDecorView(), "代表之窗");
        Backend.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        // The entry opens the same page as the direct 6402 navigation in the first test.
        assertTrue(opened.getStringExtra("Url").endsWith("/HomeMvc/HomeView/PeopleDeputiesInfo"));
    }
}
