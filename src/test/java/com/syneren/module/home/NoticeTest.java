/*
 * Tests notices as a deputy whose stub-server session token is stored before each test; screens
 * are closed and the server stopped after each test. The first test follows the newest notice from
 * the home fragment to the list and then to a detail, and checks the server's ReadBy arrays
 * through readBy. The second test checks the toasts shown for an unknown notice and for an invalid
 * token.
 */
package com.syneren.module.home;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.syneren.lib.common.arouter.FunctionRouter;
import com.syneren.lib.common.bean.config.page.FunctionItem;
import com.syneren.lib.common.ui.activity.ContainerActivity;
import com.syneren.lib.log.SharedPrefs;
import com.syneren.test.Backend;
import com.syneren.test.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.start();
        SharedPrefs.putString("Token", server.openSession("deputy", 1));
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        server.stop();
    }

    private boolean readBy(String id, String user) {
        // Searches the JSON text of the notice's ReadBy array for the user id.
        return server.find("notices", "ID", id).getAsJsonArray("ReadBy").toString().contains(user);
    }

    @Test
    public void homeShowsTheNewestNoticeThenTheListMarksRead() {
        // The home fragment is opened on its own inside a ContainerActivity by its route path.
        ContainerActivity.start(RuntimeEnvironment.getApplication(), "/module_home/fragment/home", null);
        Activity home = Screens.next();
        TextView newest = home.findViewById(R.id.tv_newest_one);
        Backend.waitFor(() -> "请于5月20日上午9点参加代表履职培训。".equals(newest.getText().toString()));
        Backend.waitFor(() -> home.findViewById(R.id.iv_notice_sign).getVisibility() == View.VISIBLE);

        // The menu icon opens the notice list.
        home.findViewById(R.id.iv_menu).performClick();
        Activity listScreen = Screens.next();
        View list = listScreen.getWindow().getDecorView();
        Backend.waitFor(() -> Screens.find(list, "请于月底前报送本季度活动记录。") != null);
        // unread in black (and bold), read in grey
        assertEquals(Color.BLACK, Screens.find(list, "常委会会议材料已上传，请查阅。").getCurrentTextColor());
        assertEquals(listScreen.getResources().getColor(R.color.text_gray), Screens.find(list, "请于月底前报送本季度活动记录。").getCurrentTextColor());

        Screens.tap(list, "常委会会议材料已上传，请查阅。");
        View detail = Screens.next().getWindow().getDecorView();
        Backend.waitFor(() -> Screens.find(detail, "2024-05-09 10:00:00") != null);
        assertTrue(Screens.texts(detail).contains("常委会会议材料已上传，请查阅。"));
        // Opening NT3 marks only that notice as read, and only for U1.
        assertTrue(readBy("NT3", "U1"));
        assertFalse(readBy("NT1", "U1"));

        // The list's read menu item marks NT1 as read too, for this user only.
        shadowOf(listScreen).clickMenuItem(R.id.action_read);
        Backend.waitFor(() -> readBy("NT1", "U1"));
        assertFalse(readBy("NT1", "U2"));
    }

    @Test
    public void noticeErrorsAreShown() {
        // a notice that is not the user's, as a push opens it (RouteNavigator)
        FunctionRouter.navigate(RuntimeEnvironment.getApplication(), new FunctionItem(null, 1282, "NT9"));
        Screens.next();
        Backend.waitFor(() -> "通知不存在".equals(ShadowToast.getTextOfLatestToast()));

        // a login that is no longer valid
        SharedPrefs.putString("Token", "expired");
        FunctionRouter.navigate(RuntimeEnvironment.getApplication(), new FunctionItem("通知", 1281));
        Screens.next();
        Backend.waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
