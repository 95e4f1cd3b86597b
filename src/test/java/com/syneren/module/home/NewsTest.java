/*
 * Tests news function type 1041 against a stub backend; screens are closed and the server stopped
 * after each test. newsEntry builds a grid entry whose source JSON names a news setting and its
 * home show type. In these tests that show type picks the first screen: 0 a plain list, 1 a portal
 * of blocks, 2 a service portal. Each test waits for seeded titles, taps through to lists, detail
 * pages and documents, and checks the URLs they load.
 */
package com.syneren.module.home;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.syneren.lib.common.arouter.FunctionRouter;
import com.syneren.lib.common.bean.config.SourceConfig;
import com.syneren.lib.common.bean.config.page.FunctionItem;
import com.syneren.module.home.activity.NewsDetailActivity;
import com.syneren.module.home.activity.NewsDetailPdfActivity;
import com.syneren.test.Backend;
import com.syneren.test.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        server.stop();
    }

    /** A function grid entry of the news function type for one news setting. */
    static FunctionItem newsEntry(String setting, int homeShowType) {
        // Example: newsEntry("S001", 0) sets jsonString to
        // {"ID":"S001","AppHomeShowType":0,"AppListShowType":0} on a SourceConfig built from null.
        SourceConfig source = new SourceConfig(null);
        source.jsonString = "{\"ID\":\"" + setting + "\",\"AppHomeShowType\":" + homeShowType + ",\"AppListShowType\":0}";
        return new FunctionItem("新闻动态", 1041, source);
    }

    @Test
    public void newsListOpensTheNewsPageAndItsShareDialog() {
        FunctionRouter.navigate(RuntimeEnvironment.getApplication(), newsEntry("S001", 0));
        View list = Screens.next().getWindow().getDecorView();
        Backend.waitFor(() -> Screens.find(list, "区人大常委会召开第十五次会议") != null);
        String shown = Screens.texts(list);
        assertTrue(shown.contains("代表联络站开展主题接待活动"));
        // A seeded title must not appear in this setting's list.
        assertFalse(shown.contains("关于报送代表活动记录的通知"));

        Screens.tap(list, "区人大常委会召开第十五次会议");
        NewsDetailActivity detail = Screens.next();
        WebView web = detail.findViewById(R.id.web_view);
        // The detail page loads the stub server's news view for N1 with DeviceType=1.
        assertEquals("http://127.0.0.1:" + server.port() + "/HomeMvc/NewsView/Detail?NewsID=N1&DeviceType=1",
                shadowOf(web).getLastLoadedUrl());

        shadowOf(detail).clickMenuItem(R.id.action_share);
        // The share menu item leads to a fragment tagged ShareDialog, and the wait ends once that
        // fragment is added.
        Backend.waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("ShareDialog") != null);
    }

    @Test
    public void newsPortalShowsItsBlocksAndOpensACategoryAndADocument() {
        FunctionRouter.navigate(RuntimeEnvironment.getApplication(), newsEntry("S003", 1));
        View portal = Screens.next().getWindow().getDecorView();
        // Each block of the portal is waited for on its own before any tap.
        Backend.waitFor(() -> Screens.find(portal, "代表小组活动掠影") != null);
        Backend.waitFor(() -> Screens.find(portal, "通知") != null);
        Backend.waitFor(() -> Screens.find(portal, "人大要闻") != null && Screens.find(portal, "区人大常委会开展民生实事项目视察") != null);

        // The portal activity stays alive behind each screen it opens, so its root view is tapped
        // again below.
        Screens.tap(portal, "代表风采");
        View list = Screens.next().getWindow().getDecorView();
        Backend.waitFor(() -> Screens.find(list, "人大代表走进社区倾听民声") != null);
        assertFalse(Screens.texts(list).contains("区人大常委会召开第十五次会议"));

        Screens.tap(portal, "更多");
        View top = Screens.next().getWindow().getDecorView();
        Backend.waitFor(() -> Screens.find(top, "区人大常委会2024年工作要点") != null);
        assertTrue(Screens.texts(top).contains("区人大常委会开展民生实事项目视察"));
        assertFalse(Screens.texts(top).contains("代表小组活动掠影"));

        Screens.tap(portal, "区人大常委会2024年工作要点");
        NewsDetailPdfActivity document = Screens.next();
        // A document entry opens NewsDetailPdfActivity with the file's URL on the stub server and
        // the document's title in view.
        assertEquals("http://127.0.0.1:" + server.port() + "/files/news_N9.pdf", document.getIntent().getStringExtra("Url"));
        assertTrue(Screens.texts(document.getWindow().getDecorView()).contains("区人大常委会2024年工作要点"));

        // the service portal: service entries, then a news block whose header has "more"
        FunctionRouter.navigate(RuntimeEnvironment.getApplication(), newsEntry("S004", 2));
        View services = Screens.next().getWindow().getDecorView();
        Backend.waitFor(() -> Screens.find(services, "代表履职服务事项办理指南") != null && Screens.find(services, "更多") != null);
        // Newlines on both sides match a whole text, so a longer title such as 人大要闻 cannot satisfy
        // the check.
        assertTrue(Screens.texts(services).contains("\n要闻\n"));
        Screens.tap(services, "更多");
        View more = Screens.next().getWindow().getDecorView();
        Backend.waitFor(() -> Screens.find(more, "代表履职服务事项办理指南") != null);
    }
}
