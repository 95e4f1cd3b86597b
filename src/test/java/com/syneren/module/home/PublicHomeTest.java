/*
 * Robolectric tests of the public home screens, run against a StubServer that is started before
 * each test and stopped after it. Each test either builds NanhuHomeActivity or routes to the guest
 * home, then checks three things: the service and privacy dialog tied to the
 * "isShowServicePrivateDialoged" preference, the function grid and news loaded from the server,
 * and the update offer driven by the server's appVersion data. Tests that are not about the dialog
 * set that preference first, so the dialog does not sit over the home. Because the home loads its
 * data asynchronously, every check on server-fed content goes through Backend.waitFor, and
 * checkHome holds the checks both home variants share.
 */
package com.syneren.module.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syneren.lib.common.ui.activity.ContainerActivity;
import com.syneren.lib.common.ui.fragment.WebViewFragment;
import com.syneren.lib.log.SharedPrefs;
import com.syneren.module.home.activity.GuestHomeActivity;
import com.syneren.module.home.activity.NanhuHomeActivity;
import com.syneren.module.home.fragment.NewsListFragment;
import com.syneren.test.Backend;
import com.syneren.test.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Opening the app on the public home. */
@RunWith(RobolectricTestRunner.class)
public class PublicHomeTest {
    /**
     * Server the app talks to in these tests; tests edit its data() and read back what the app
     * sent through lastRequest and lastData.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Finds the dialog by its fragment tag. It returns null when the activity did not add the
     * dialog, and the last assertion of the first test relies on that.
     */
    private static DialogFragment privacy(NanhuHomeActivity home) {
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("ServicePrivateDialog");
    }

    @Test
    public void privacyDialogOnFirstRunDisagreeClosesAgreeIsRemembered() {
        // First run: the preference is unset, so the dialog appears. Disagreeing finishes the
        // activity and leaves the flag false, which is why the second launch below shows the
        // dialog again.
        NanhuHomeActivity home = Robolectric.buildActivity(NanhuHomeActivity.class).setup().get();
        privacy(home).getView().findViewById(R.id.tv_no).performClick();
        assertTrue(home.isFinishing());
        assertFalse(SharedPrefs.getBoolean("isShowServicePrivateDialoged"));

        home = Robolectric.buildActivity(NanhuHomeActivity.class).setup().get();
        assertTrue(Screens.texts(privacy(home).getView()).contains("《服务协议》与《隐私政策》"));
        // 《服务协议》 opens its page before storage was ever granted: the page asks for it (the
        // user's answer, whichever, goes on to the X5 set-up, which a test JVM runs only once)
        TextView help = privacy(home).getView().findViewById(R.id.tv_help);
        ((Spanned) help.getText()).getSpans(0, help.length(), ClickableSpan.class)[0].onClick(help);
        // The page opened by the link's span; its permission request arrives asynchronously, hence
        // the wait before reading requestedPermissions.
        ContainerActivity page = Screens.next();
        Backend.waitFor(() -> shadowOf(page).getLastRequestedPermission() != null);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(((WebViewFragment) page.getSupportFragmentManager().findFragmentById(R.id.content)).url.endsWith("/HomeMvc/HomeView/AboutService"));
        // Agreeing keeps the home open and stores the flag as true.
        privacy(home).getView().findViewById(R.id.tv_ok).performClick();
        assertFalse(home.isFinishing());
        assertTrue(SharedPrefs.getBoolean("isShowServicePrivateDialoged"));

        // A third launch, with the flag stored, adds no dialog, so the lookup yields null.
        assertNull(privacy(Robolectric.buildActivity(NanhuHomeActivity.class).setup().get()));
    }

    @Test
    public void publicHomeShowsTheGuestGridAndNewsBannerAndAGridItemOpensItsScreen() {
        // Set before launch so the privacy dialog is not added over the home.
        SharedPrefs.putBoolean("isShowServicePrivateDialoged", true);
        checkHome(Robolectric.buildActivity(NanhuHomeActivity.class).setup().get());
    }

    @Test
    public void guestHomeOpensByItsRouteAndWorksTheSameWay() {
        SharedPrefs.putBoolean("isShowServicePrivateDialoged", true);
        // Routing by path starts GuestHomeActivity, which Screens.next returns once it has
        // started.
        ARouter.getInstance().build("/module_home/activity/guest_home").navigation();
        checkHome(Screens.<GuestHomeActivity>next());
    }

    @Test
    public void anUpdateIsOfferedOnlyWhenTheServersVersionIsNewerThanTheApp() {
        SharedPrefs.putBoolean("isShowServicePrivateDialoged", true);
        // This launch runs with the server's unchanged appVersion. Waiting for its update request
        // means that check has run before the data is edited below.
        Robolectric.buildActivity(NanhuHomeActivity.class).setup();
        Backend.waitFor(() -> server.lastRequest("/api/Home/UpdateAndroidApp") != null);
        // Raising Version to 1.2.0 makes the server newer than the app. ApkUrl points at a path on
        // the same server that has no file, so the download fails.
        server.data().getAsJsonObject("appVersion").addProperty("Version", "1.2.0");
        server.data().getAsJsonObject("appVersion").addProperty("ApkUrl", "http://127.0.0.1:" + server.port() + "/download/missing.apk");
        Robolectric.buildActivity(NanhuHomeActivity.class).setup();
        Backend.waitFor(() -> updateDialogs().size() > 0);
        // updateDialogs counts only dialogs naming 1.2.0, so exactly one means the second launch
        // offered the update once.
        assertEquals(1, updateDialogs().size());
        assertTrue(Screens.texts(updateDialogs().get(0)).contains("新版本：1.2.0\n大小：12M\n\n1. 修复已知问题"));
        Screens.tap(updateDialogs().get(0), "立即升级"); // the stand-in answers 404: no apk to install
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Collects the decor view of every shown dialog whose text includes the 1.2.0 title; the list
     * is empty when there is none.
     */
    private static List<View> updateDialogs() {
        List<View> shown = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (Screens.find(d.getWindow().getDecorView(), "发现新版本 1.2.0") != null) shown.add(d.getWindow().getDecorView());
        }
        return shown;
    }

    private void checkHome(Activity home) {
        View root = home.getWindow().getDecorView();
        // The headline comes from the server's news data, so its appearance marks the home as
        // loaded before any text is collected.
        Backend.waitFor(() -> Screens.find(root, "区人大常委会召开第十五次会议") != null);
        String shown = Screens.texts(root);
        RecyclerView row = root.findViewById(R.id.recycler_view_func_type);
        if (row != null) { // the guest home's row shows four and a half items and scrolls sideways
            // Scrolling to the last item binds the items that were off screen. Idling the looper
            // 100 ms lets the layout run, and the texts seen before and after the scroll are
            // joined.
            row.scrollToPosition(row.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            shown += Screens.texts(root);
        }
        for (String item : new String[]{"新闻动态", "代表之窗", "联系代表", "选民建议", "民情快递", "通知公告"}) {
            assertTrue(item, shown.contains(item));
        }
        // The notice item opens a ContainerActivity whose first fragment is the news list. That
        // list's request must carry NewsSettingID S002, and the wait is needed because the request
        // is asynchronous.
        Screens.tap(root, "通知公告");
        ContainerActivity list = Screens.next();
        assertTrue(list.getSupportFragmentManager().getFragments().get(0) instanceof NewsListFragment);
        Backend.waitFor(() -> "S002".equals(server.lastData("/api/News/GetNewsList").get("NewsSettingID").getAsString()));
    }
}
