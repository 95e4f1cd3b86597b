/*
 * Tests the deputy directory and contact stations against a stub backend that is started before
 * each test and stopped after it. Each test enters a feature through FunctionRouter with a
 * function type, or once through an ARouter path. It then moves from screen to screen with
 * Screens.next and waits for seeded names with Forms.waitShown. Finally it checks both the
 * screen's text and the fields carried by the last request to an API path; assertDeputyPage checks
 * the screen that a deputy row or button opens.
 */
package com.syneren.module.contacts;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syneren.lib.common.arouter.FunctionRouter;
import com.syneren.lib.common.bean.config.page.FunctionItem;
import com.syneren.module.home.activity.VoterWebView;
import com.syneren.test.Backend;
import com.syneren.test.Forms;
import com.syneren.test.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The deputy directory and the contact stations. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    private StubServer server;
    /**
     * Used as the context for FunctionRouter and, through its shadow, to read the activities the
     * app starts.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void deputyBrowsesCategoriesCallsADeputyAndOpensTheirPublicPage() {
        Backend.login("deputy");
        FunctionRouter.navigate(app, new FunctionItem("市级代表", 4868));
        Activity groups = Screens.next();
        View root = Forms.waitShown(groups, "医卫代表团");
        // The category grid starts folded: 教育代表团 shows only after 展开 is tapped.
        assertFalse(Screens.texts(root).contains("教育代表团"));
        Screens.tap(root, "展开");
        Forms.waitShown(groups, "教育代表团");
        View cell = Screens.find(root, "建设街道代表团");
        ((GridView) cell.getParent()).performItemClick(cell, 0, 0);

        Activity list = Screens.next();
        root = Forms.waitShown(list, "孙建");
        assertTrue(Screens.texts(root).contains("南湖区建设街道办事处主任") && !Screens.texts(root).contains("张丽"));
        // The list's request carries the category id of the tapped group.
        assertEquals("C1", server.lastData("/api/DeputyManage/Deputy/GetDeputyPage").get("CategoryID").getAsString());
        Screens.tap(root, "拨打");
        // Tapping 拨打 starts a dial intent carrying the deputy's number rather than placing the
        // call.
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:13800000001", dial.getAction() + " " + dial.getData());
        Screens.tap(root, "选民建议");
        assertDeputyPage("D1");
    }

    @Test
    public void guestSearchesTheDirectoryByPostAndARowOpensTheDeputyPage() {
        // Runs without a login; the first test logs in as deputy and gets the 拨打 button that this
        // test checks is absent.
        FunctionRouter.navigate(app, new FunctionItem("联系代表", 6403));
        Activity groups = Screens.next();
        View root = Forms.waitShown(groups, "建设街道代表团");
        // Tapping the search field on the group screen opens the deputy list screen.
        root.findViewById(R.id.et_search).performClick();
        Activity list = Screens.next();
        root = Forms.waitShown(list, "孙建");
        assertFalse("no call button for voters", Screens.texts(root).contains("拨打"));

        ((EditText) root.findViewById(R.id.et_search)).setText("医院");
        // Advances the main looper's clock by two seconds, so work the search box posts with a
        // delay up to then can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // root is reassigned above, so the lambda needs this effectively final copy.
        View shown = root;
        Backend.waitFor(() -> !Screens.texts(shown).contains("孙建"));
        Forms.waitShown(list, "张丽");
        Screens.tap(root, "南湖区人民医院院长");
        assertDeputyPage("D2");
    }

    @Test
    public void contactStationListsItsDeputies() {
        Backend.login("deputy");
        FunctionRouter.navigate(app, new FunctionItem("联络站", 4870));
        Activity stations = Screens.next();
        Forms.waitShown(stations, "南湖社区代表联络站");
        Screens.tap(stations.getWindow().getDecorView(), "建设街道代表联络站");
        Activity list = Screens.next();
        View root = Forms.waitShown(list, "赵强");
        assertTrue(Screens.texts(root).contains("张明") && !Screens.texts(root).contains("孙建"));
        assertEquals("S1", server.lastData("/api/DeputyManage/Deputy/GetContactStationDeputy").get("ContactStationTermID").getAsString());
    }

    @Test
    public void contactsActivityByRouteShowsTheLevelListWhenNotCurrentLevel() {
        Backend.login("admin");
        // Opens the contacts activity by its ARouter path with Title and FuncType extras, instead
        // of through FunctionRouter.
        ARouter.getInstance().build("/module_contacts/activity/contacts").withString("Title", "市级代表").withInt("FuncType", 4868).navigation();
        Activity contacts = Screens.next();
        View root = Forms.waitShown(contacts, "赵强");
        assertTrue(Screens.texts(root).contains("市级代表") && Screens.texts(root).contains("张丽") && !Screens.texts(root).contains("孙建"));
        // The request carries the function type that was passed as the FuncType extra.
        assertEquals(4868, server.lastData("/api/DeputyManage/Deputy/GetDeputyByRegionLevel").get("AppFuncType").getAsInt());
    }

    @Test
    public void anUnreachableServerShowsTheErrorView() {
        // The server is stopped before navigating, so the first request fails and the error view
        // shows.
        server.stop();
        FunctionRouter.navigate(app, new FunctionItem("联系代表", 6403));
        Activity groups = Screens.next();
        Forms.waitShown(groups, "加载失败，点击重试");
        // Restarted so that tearDown has a running server to stop.
        server = Backend.start();
    }

    /** Logs in as after the login screen, where the login interceptor reads the token too. */
    private void assertDeputyPage(String deputyId) {
        // Expects the next screen to be a VoterWebView whose bundle extra holds the title and a
        // URL on the stub server's port ending in the deputy's id.
        Activity page = Screens.next();
        assertTrue(page instanceof VoterWebView);
        Bundle b = page.getIntent().getBundleExtra("bundle");
        assertEquals("选民建议", b.getString("Title"));
        assertEquals("http://127.0.0.1:" + server.port() + "/MassesManage/WeiXin/DeputyInfo?deputyID=" + deputyId, b.getString("Url"));
    }
}
