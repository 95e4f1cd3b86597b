/*
 * Drives the tracking-supervision screens under Robolectric against a local server that Backend
 * starts, and checks both what the screens show and what the server recorded. Each test logs a
 * user in through Backend, opens an entry point through a router, then moves from screen to screen
 * by waiting for texts from the server's data and tapping them. openProject and openAddForm chain
 * the path from the function grid to a programme and then to the add-suggestion form. openAddForm
 * also stores the suggestion list in suggests, which later steps read. After each test, stop
 * closes the screens and the server.
 */
package lib.hz.com.module.tracking_supervision;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syneren.lib.common.arouter.FunctionRouter;
import com.syneren.lib.common.bean.config.page.FunctionItem;
import com.syneren.lib.common.ui.activity.ContainerActivity;
import com.syneren.lib.common.ui.activity.WebViewActivity;
import com.syneren.lib.common.ui.base.common.PdfActivity;
import com.syneren.test.Backend;
import com.syneren.test.Forms;
import com.syneren.test.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import lib.hz.com.module.tracking_supervision.activity.AddSuggestActivity;
import lib.hz.com.module.tracking_supervision.activity.ProjectSupervisionDetailActivity;
import lib.hz.com.module.tracking_supervision.activity.ProjectSupervisionProgressActivity;
import lib.hz.com.module.tracking_supervision.activity.ProjectSupervisionSuggestActivity;
import lib.hz.com.module.tracking_supervision.activity.TrackingSupervisionActivity;
import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrackingTest {

    /**
     * Path of the add-suggestion request; lastData(ADD) being null shows that the form sent
     * nothing.
     */
    private static final String ADD = "/api/FollowingManage/Following/SaveFollowingSuggestAdd";
    /**
     * JUnit builds a new instance for each test, so each test gets a fresh server, which stop
     * shuts down.
     */
    private final StubServer server = Backend.start();
    /**
     * Null until openAddForm has run, so only steps after that call may read it.
     */
    private ProjectSupervisionSuggestActivity suggests;

    @After
    public void stop() {
        Screens.closeAll();
        server.stop();
    }

    /** From the function grid (5377) to the first project's programmes. */
    private ProjectSupervisionDetailActivity openProject(String user) {
        Backend.login(user);
        FunctionRouter.navigate(Robolectric.buildActivity(Activity.class).setup().get(), new FunctionItem("项目跟踪", 5377));
        // Both project names must be listed before the tap, which shows that the list has loaded
        // from the server.
        View list = Forms.waitShown(Screens.next(), "2024年老旧小区改造提升工程");
        assertTrue(Screens.texts(list).contains("城区停车场建设项目"));
        Screens.tap(list, "2024年老旧小区改造提升工程");
        ProjectSupervisionDetailActivity detail = Screens.next(ProjectSupervisionDetailActivity.class);
        Forms.waitShown(detail, "东苑小区雨污管网改造");
        return detail;
    }

    /** The programme's suggestions, then the add form from their menu (shown once they loaded). */
    private AddSuggestActivity openAddForm(View detail) throws InterruptedException {
        Screens.tap(detail, "意见建议（");
        suggests = Screens.next(ProjectSupervisionSuggestActivity.class);
        Forms.waitShown(suggests, "施工期间注意夜间噪音。");
        Thread.sleep(1100); // past ClickGuard's rapid-click window
        Screens.tap(Forms.waitShown(suggests, "添加"), "添加");
        return Screens.next(AddSuggestActivity.class);
    }

    @Test
    public void aDeputyFollowsAProgrammeAddsAndEditsOwnSuggestions() throws Exception {
        ProjectSupervisionDetailActivity detail = openProject("deputy");
        View shown = detail.getWindow().getDecorView();
        // Both counts start at 1; once the new suggestion is saved, the suggestions count is
        // expected to read 2.
        assertTrue(Screens.texts(shown).contains("进度总览（1）\n意见建议（1）"));
        Screens.tap(shown, "进度总览（1）");
        Forms.waitShown(Screens.next(ProjectSupervisionProgressActivity.class), "管网铺设完成六成");

        Screens.tap(shown, "区住建局");
        // Runs pending main-looper work so that the contact dialog is showing before
        // getLatestDialog reads it.
        shadowOf(getMainLooper()).idle();
        View contact = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Screens.texts(contact).contains("负责人：周局长\n联系人：陈工\n联系电话：0573-1234567"));
        Screens.tap(contact, "关闭");

        ListView files = detail.findViewById(R.id.lv_file);
        files.performItemClick(Screens.find(files, "雨污管网改造方案.pdf"), 0, 0);
        PdfActivity pdf = Screens.next(PdfActivity.class);
        Screens.allowPermissions(pdf);
        // Waits until the file has been requested from the server and the progress bar is gone, so
        // the viewer's visibility check sees the finished load.
        Backend.waitFor(() -> server.lastRequest("/FollowingManage/Files/FD1.pdf") != null
                && pdf.findViewById(R.id.NumberProgressBar).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, ((View) pdf.findViewById(R.id.PDFView).getParent()).getVisibility());

        AddSuggestActivity add = openAddForm(shown);
        ((EditText) add.findViewById(R.id.et_content)).setText("请按月公示施工进度。");
        add.findViewById(R.id.btn_commit).performClick();
        // Finishing marks the save as done; the toast and the server record are checked only after
        // that.
        Backend.waitFor(add::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        com.google.gson.JsonObject saved = server.find("followingSuggests", "Content", "请按月公示施工进度。");
        // Joins both ids into one string so that a failure shows the programme and the user
        // together.
        assertEquals("FP1 U1", saved.get("FollowingProgramID").getAsString() + " " + saved.get("UserID").getAsString());
        // Robolectric does not hand a finished activity's result to its caller, so the add form's
        // intent and result code are passed to the list here. The list and the detail counts are
        // then expected to show the new entry.
        shadowOf(suggests).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), null);
        Forms.waitShown(suggests, "请按月公示施工进度。");
        Forms.waitShown(detail, "意见建议（2）");

        Forms.editRow(suggests, "修改", "夜间22点后停止施工。");
        // SG1 is the record whose content was edited through the row's 修改 action.
        assertEquals("夜间22点后停止施工。", server.find("followingSuggests", "ID", "SG1").get("Content").getAsString());
    }

    @Test
    public void suggestionsAreRequiredAndTheServersRefusalIsShown() throws Exception {
        AddSuggestActivity add = openAddForm(openProject("admin").getWindow().getDecorView());
        assertNull("only the writer may edit", Screens.find(suggests.getWindow().getDecorView(), "修改"));
        // With the content left empty, the form must refuse locally: its toast appears and no add
        // request reaches the server.
        add.findViewById(R.id.btn_commit).performClick();
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastData(ADD));

        shadowOf(getMainLooper()).idle();
        ((EditText) add.findViewById(R.id.et_content)).setText("   ");
        add.findViewById(R.id.btn_commit).performClick();
        // Whitespace-only content gives a different message, which waitFor waits for. The form
        // stays open, and the server keeps only the single suggestion it started with.
        Backend.waitFor(() -> "意见建议不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        assertEquals(1, server.list("followingSuggests").size());
    }

    @Test
    public void theTrackingMenuOpensProjectsOfficialsNewsAndFilingReview() throws Exception {
        Backend.login("deputy");
        // The bare Activity is only the context that the router starts the menu from.
        ARouter.getInstance().build("/module_tracking_supervision/activity/trackingsupervision")
                .navigation(Robolectric.buildActivity(Activity.class).setup().get());
        // The last menu entry being shown means that the menu has loaded.
        View menu = Forms.waitShown(Screens.next(TrackingSupervisionActivity.class), "规范性文件备案审查");
        Screens.tap(menu, "政府民生实事项目监督");
        Forms.waitShown(Screens.next(ContainerActivity.class), "城区停车场建设项目");

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the menu's double-tap guard
        Screens.tap(menu, "“两官”履职评议");
        View news = Forms.waitShown(Screens.next(ContainerActivity.class), "区人大常委会评议副区长赵强履职情况");
        assertTrue(Screens.texts(news).contains("“两官”履职评议"));

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.tap(menu, "规范性文件备案审查");
        WebViewActivity web = Screens.next(WebViewActivity.class);
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The filing-review entry opens a page on the local server, so its URL carries the
        // server's port.
        assertEquals("http://127.0.0.1:" + server.port() + "/FollowingManage/DocumentFilingReview", url);
        // Robolectric's WebView does not render pages, so the page is fetched directly; the \A
        // delimiter makes next() return the whole body.
        assertTrue(new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next().contains("区政府关于加强物业管理的若干规定"));
    }
}
