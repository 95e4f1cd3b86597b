/*
 * Opens the shared list screen through FunctionRouter with a news setting and drives it by touch:
 * loading the next page, pulling to refresh and tapping a row. It then covers the loading dialog,
 * a server error with tap to retry, and the empty state. Each test edits the server's news list
 * first, and holding the server object's lock decides when an answer may arrive.
 */
package com.syneren.lib.common.ui;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.syneren.lib.common.LibResources;
import com.syneren.lib.common.arouter.FunctionRouter;
import com.syneren.lib.common.bean.config.SourceConfig;
import com.syneren.lib.common.bean.config.page.FunctionItem;
import com.syneren.lib.common.ui.activity.ContainerActivity;
import com.syneren.module.home.activity.NewsDetailActivity;
import com.syneren.test.Backend;
import com.syneren.test.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The shared list screen (refresh, pages, row click) and its loading, error, empty and content states. */
@RunWith(RobolectricTestRunner.class)
public class ListScreenTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the news list of a news setting from the function grid. */
    private static View openNews(String setting) {
        // The SourceConfig gets only its JSON. The setting ID selects the news list, and both show
        // types are 0.
        SourceConfig source = new SourceConfig(null);
        source.jsonString = "{\"ID\":\"" + setting + "\",\"AppHomeShowType\":0,\"AppListShowType\":0}";
        FunctionRouter.navigate(RuntimeEnvironment.getApplication(), new FunctionItem("新闻动态", 1041, source));
        return Screens.<ContainerActivity>next().getWindow().getDecorView();
    }

    private void addNews(int n, String time) {
        // Copies the first stored news item deeply, so the new row keeps the other fields without
        // changing the original. The server list must already hold at least one item.
        JsonObject news = server.list("news").get(0).getAsJsonObject().deepCopy();
        news.addProperty("NewsID", "X" + n);
        news.addProperty("NewsTitle", "新闻" + n);
        news.addProperty("NewsTime", time);
        server.list("news").add(news);
    }

    /** A finger drag of dy pixels on the view (down: pull to refresh, up: load more). */
    private static void drag(View v, int dy) {
        long t = SystemClock.uptimeMillis();
        // The touch goes down at y 400, moves a tenth of dy, then all of it, and lifts there. For
        // dy -1000 that is 400, 300, -600 and -600, all at x 300 and stamped with the same time.
        int[] ys = {400, 400 + dy / 10, 400 + dy, 400 + dy};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 300, ys[i], 0));
    }

    @Test
    public void theListPagesRefreshesAndOpensARow() {
        // Adds twelve rows dated 2023-01-10 to 2023-01-21, so the list spans more than one page of
        // ten.
        for (int i = 10; i < 22; i++) addNews(i, "2023-01-" + i);
        View root = openNews("S001");
        RecyclerView list = root.findViewById(LibResources.IdRes.recycler_view);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertNotNull(Screens.find(root, "区人大常委会召开第十五次会议"));

        drag(root.findViewById(LibResources.IdRes.smart_refresh_layout_view), -1000);
        // Dragging up loads the next page. The count reaches 16, so that page brings 6 rows, and
        // its request must ask from offset 10.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 16);
        assertTrue(server.lastRequest("/api/News/GetNewsList").get("PagerParamString").contains("\"offset\":10"));

        addNews(99, "2030-01-01");
        // The list is scrolled back to the top and the test waits until it cannot scroll up, so
        // the downward drag pulls the refresh instead of scrolling the list.
        list.scrollToPosition(0);
        Backend.waitFor(() -> !list.canScrollVertically(-1));
        drag(root.findViewById(LibResources.IdRes.smart_refresh_layout_view), 1000);
        Backend.waitFor(() -> Screens.find(root, "新闻99") != null);
        // Refresh starts again from the first page, so the count drops back to 10 while the row
        // dated 2030 shows.
        assertEquals(10, list.getAdapter().getItemCount());

        Screens.tap(root, "新闻99");
        assertEquals("新闻99", Screens.<NewsDetailActivity>next().getIntent().getStringExtra("Title"));
    }

    @Test
    public void aFailedLoadShowsTheErrorAndATapRetriesAnEmptyListSaysSo() {
        // A JSON null in the news list makes the list request end in the error text the test waits
        // for.
        server.list("news").add(JsonNull.INSTANCE);
        View root;
        // Holding the server's lock keeps its answer back, so the loading dialog is checked while
        // it is still showing.
        synchronized (server) { // the stand-in answers when the test lets go
            root = openNews("S001");
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing() && Screens.texts(loading.getWindow().getDecorView()).contains("加载中..."));
        }
        Backend.waitFor(() -> Screens.find(root, "服务器错误") != null);

        server.list("news").remove(JsonNull.INSTANCE);
        synchronized (server) {
            // Tapping the error text retries, and while the lock holds, the page must show the
            // loading text.
            Screens.tap(root, "服务器错误");
            assertNotNull(Screens.find(root, "加载中..."));
        }
        Backend.waitFor(() -> Screens.find(root, "区人大常委会召开第十五次会议") != null);

        // Setting S999 has no news, so its list must show the empty text.
        View empty = openNews("S999");
        Backend.waitFor(() -> Screens.find(empty, "暂无数据") != null);
    }
}
