/*
 * Drives the public home screen against a stub backend that is started before each test and
 * stopped after it, with the isShowServicePrivateDialoged preference set to true.
 * openWorkspaceItem builds the home activity and taps the grid item at adapter position 3 once its
 * picture shows. Logged out, that tap leads through login and config loading to the assistant
 * activity, whose tabs are then checked with shown and tab. Logged in, it goes straight to loading
 * and then the assistant.
 */
package com.syneren.module.assistant;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.JsonParser;
import com.syneren.lib.common.ui.fragment.EmptyAppFuncTypeFragment;
import com.syneren.lib.log.SharedPrefs;
import com.syneren.module.assistant.activity.AssistantActivity;
import com.syneren.module.assistant.activity.LoadingConfigActivity;
import com.syneren.module.home.R;
import com.syneren.module.home.activity.NanhuHomeActivity;
import com.syneren.module.home.fragment.HomeFragment;
import com.syneren.module.login.LoginActivity;
import com.syneren.module.work.fragment.WorkFragment;
import com.syneren.test.Backend;
import com.syneren.test.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Entering the workspace from the public home. */
@RunWith(RobolectricTestRunner.class)
public class WorkspaceTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.start();
        // Stored before any activity is built, so the home screen already finds this preference
        // set on its first setup.
        SharedPrefs.putBoolean("isShowServicePrivateDialoged", true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps the public home's "代表履职" item (function type 6404, shown as a picture) once its picture has loaded. */
    private static void openWorkspaceItem() {
        NanhuHomeActivity home = Robolectric.buildActivity(NanhuHomeActivity.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.rv_module);
        // The grid's rows are laid out only after its data arrives, and
        // findViewHolderForAdapterPosition returns null until row 3 exists.
        Backend.waitFor(() -> grid.findViewHolderForAdapterPosition(3) != null);
        ImageView picture = grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_banner);
        // The tap waits until the item's picture is on screen with a drawable, because this item
        // is shown only as a picture.
        Backend.waitFor(() -> picture.isShown() && picture.getDrawable() != null);
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
    }

    /**
     * Tabs hide and show fragments inside R.id.fragment_content, so the visible one is the first
     * there that is not hidden. When none matches, this returns null, which keeps the waits below
     * polling.
     */
    private static Fragment shown(AssistantActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fragment_content && !f.isHidden()) return f;
        }
        return null;
    }

    /**
     * Clicks item i of the bottom navigation, whose first child holds one child per tab in the
     * layout's order.
     */
    private static void tab(AssistantActivity a, int i) {
        ((ViewGroup) ((ViewGroup) a.findViewById(R.id.bottom_navigation)).getChildAt(0)).getChildAt(i).performClick();
        Backend.waitFor(() -> true);
    }

    @Test
    public void loggedOutTheWorkspaceItemLogsInThenLoadsTheTabsOfTheCachedLayout() {
        // Adds a fifth bottom bar entry to the layout the stub server serves; tab 3 below expects
        // it to open EmptyAppFuncTypeFragment.
        server.data().getAsJsonObject("framework").getAsJsonObject("Layout").getAsJsonObject("LayoutString").getAsJsonArray("BottomBar")
                .add(new JsonParser().parse("{\"FuncType\":0,\"PageType\":99,\"Text\":\"专题\",\"Number\":4}"));
        openWorkspaceItem();
        LoginActivity login = Screens.next(LoginActivity.class);
        Backend.waitFor(() -> login.findViewById(R.id.et_user).isShown());
        ((android.widget.EditText) login.findViewById(R.id.et_user)).setText("deputy");
        ((android.widget.EditText) login.findViewById(R.id.et_password)).setText("deputy123");
        login.findViewById(R.id.btn_sign).performClick();
        Screens.next(LoadingConfigActivity.class);
        AssistantActivity assistant = Screens.next(AssistantActivity.class);
        // Entering the workspace makes the app ask the server to switch role with Type 1.
        assertEquals(1, server.lastData("/api/Home/SwitchRole").get("Type").getAsInt());

        View root = assistant.getWindow().getDecorView();
        Backend.waitFor(() -> shown(assistant) instanceof HomeFragment && Screens.find(root, "待办事项") != null);
        // the five functions share the screen's width as FunctionAdapter's comment works it out
        View function = ((RecyclerView) shown(assistant).getView().findViewById(R.id.recycler_view_func_type)).getChildAt(0);
        int screen = assistant.getResources().getDisplayMetrics().widthPixels;
        // Integer division comes first: a 320-pixel width gives 320 / 10 * 2 = 64, and so does a
        // 325-pixel width.
        Backend.waitFor(() -> function.getWidth() == screen / 10 * 2);
        // The bottom bar's labels in order, with the count 2 after 工作台 and the added 专题 last.
        Backend.waitFor(() -> Screens.texts(root).contains("首页\n工作台\n2\n我的\n专题"));

        tab(assistant, 1);
        Backend.waitFor(() -> shown(assistant) instanceof WorkFragment && Screens.find(root, "2\n待办") != null);
        assertTrue(Screens.texts(shown(assistant).getView()).contains("履职服务\n活动记录本\n我的签到\n议案建议\n工作总结\n信息服务"));

        tab(assistant, 2);
        assertEquals("lib.hz.com.module.me.fragment.MeFragment", shown(assistant).getClass().getName());
        tab(assistant, 3);
        assertTrue(shown(assistant) instanceof EmptyAppFuncTypeFragment);
    }

    @Test
    public void loggedInTheWorkspaceItemGoesStraightToTheWorkspace() {
        // With the login done before the tap, no login screen comes between the home item and the
        // loading screen.
        Backend.login("deputy");
        openWorkspaceItem();
        Screens.next(LoadingConfigActivity.class);
        Screens.next(AssistantActivity.class);
    }
}
