/*
 * Tests the voter-suggestion screens against a fresh stub server per test. The choose-role screen
 * sends voters to a web page served by the stub, and sends deputies to login or, once logged in,
 * to their suggestion list. A deputy reads a suggestion with photos and posts a reply that the
 * stub stores; the reply rules for empty, blank and non-owner cases are also covered. Tests start
 * logged out, so only calls after Backend.login run as a user.
 */
package com.syneren.module.voter_suggestion;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.syneren.lib.common.arouter.FunctionRouter;
import com.syneren.lib.common.arouter.RouteNavigator;
import com.syneren.lib.common.bean.config.page.FunctionItem;
import com.syneren.lib.common.ui.activity.ContainerActivity;
import com.syneren.module.login.LoginActivity;
import com.syneren.test.Backend;
import com.syneren.test.Forms;
import com.syneren.test.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Contacting a deputy as a voter, and the voters' suggestions to a deputy. */
@RunWith(RobolectricTestRunner.class)
public class VoterSuggestionTest {
    private StubServer server;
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
    public void chooseRoleOpensTheWeChatPageForVotersAndTheSuggestionsForALoggedInDeputy() throws Exception {
        // No one is logged in yet, which the deputy branch below depends on.
        ARouter.getInstance().build("/module_home/activity/choose_role").navigation();
        Activity choose = Screens.next();
        Screens.tap(Forms.waitShown(choose, "我是选民"), "我是选民");
        Activity web = Screens.next();
        String url = web.getIntent().getStringExtra("Url");
        // The Url is built from the configured domain, so the web page comes from this run's stub
        // on its port.
        assertEquals("http://127.0.0.1:" + server.port() + "/MassesManage/WeiXin/WXLogin", url);
        try (InputStream in = new URL(url).openStream()) {
            // With the delimiter set to the start of input, Scanner returns the whole stream as
            // one token.
            String page = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertTrue(page, page.contains("DeputyInfo?deputyID=D2\">张丽</a>"));
        }

        // While logged out, the deputy choice opens LoginActivity with the intercept flag set to
        // 1; after Backend.login, the same tap reaches the suggestion list.
        Screens.tap(choose.getWindow().getDecorView(), "我是代表");
        Activity loginScreen = Screens.next();
        assertTrue(loginScreen instanceof LoginActivity);
        assertEquals(1, loginScreen.getIntent().getIntExtra("mInterceptlogin", 0));
        Backend.login("deputy");
        // The choose screen is still open underneath, so its root can be tapped again.
        Screens.tap(choose.getWindow().getDecorView(), "我是代表");
        Forms.waitShown(Screens.next(), "编号：XM2024001");
    }

    @Test
    public void deputyReadsASuggestionWithPhotosAndReplies() {
        Backend.login("deputy");
        FunctionRouter.navigate(app, new FunctionItem("选民建议", 6145));
        ContainerActivity list = Screens.next();
        View root = Forms.waitShown(list, "编号：XM2024001");
        String shown = Screens.texts(root);
        // The list must show the suggestion and its reply and must leave out an unrelated item.
        assertTrue(shown, shown.contains("小区门口缺少斑马线。") && shown.contains("已转交交警部门。") && !shown.contains("医院挂号"));
        View row = Screens.find(root, "编号：XM2024001");
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.btn_gotodetial).performClick();

        Activity detail = Screens.next();
        root = Forms.waitShown(detail, "建设街道路灯夜间经常不亮，希望尽快修复。");
        assertTrue(Screens.texts(root).contains("陈先生13900000001"));
        // The one photo of this suggestion gives the image grid one entry.
        assertEquals(1, ((GridView) detail.findViewById(R.id.gv_images)).getAdapter().getCount());
        ((EditText) detail.findViewById(R.id.et_bottom_edt)).setText("路灯已报修，本周内修复。");
        detail.findViewById(R.id.btn_send).performClick();
        Backend.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the success toast, the reply is read back from the stub's stored "masses" record
        // M1.
        JsonObject reply = server.find("masses", "ID", "M1").getAsJsonArray("ReplyList").get(0).getAsJsonObject();
        // The stored reply carries the logged-in user's ID U1 and the typed text.
        assertEquals("U1 路灯已报修，本周内修复。", reply.get("UserID").getAsString() + " " + reply.get("ReplyContent").getAsString());
    }

    @Test
    public void anEmptyReplyIsRefusedABlankOneIsRefusedByTheServerAndOthersCannotReply() {
        Backend.login("deputy");
        // Opens the same detail directly by type 0, record M1 and code 1793, without the list.
        RouteNavigator.navigateByType(app, 0, "M1", 1793);
        Activity detail = Screens.next();
        Forms.waitShown(detail, "陈先生");
        // An empty editor is refused in the app: it shows a toast and sends no SaveOpinion
        // request.
        detail.findViewById(R.id.btn_send).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("/api/Masses/SaveOpinion"));

        ((EditText) detail.findViewById(R.id.et_bottom_edt)).setText("   ");
        detail.findViewById(R.id.btn_send).performClick();
        Backend.waitFor(() -> "回复内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.find("masses", "ID", "M1").getAsJsonArray("ReplyList").size());

        Backend.login("admin");
        RouteNavigator.navigateByType(app, 0, "M1", 1793);
        Activity other = Screens.next();
        Forms.waitShown(other, "陈先生");
        // For a user other than the deputy, the reply bar is not shown.
        assertFalse(other.findViewById(R.id.ll_reply).isShown());
    }
}
