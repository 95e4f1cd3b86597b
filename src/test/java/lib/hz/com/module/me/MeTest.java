/*
 * Checks the Me tab's header, rows and settings against a stub server. Each test logs in on its
 * own, through a login that also fetches the app framework. meTab opens the tab in a container.
 * open waits for a row, lets the debounce pass, taps it and returns the screen it starts. The
 * tests cover the deputy profile, the QR card and its share, password change, role switch,
 * configuration sync, scan login, logout, the version check and the web pages. Screens are created
 * from the intents the app starts, and results are handed back by hand.
 */
package lib.hz.com.module.me;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.syneren.lib.common.LibResources;
import com.syneren.lib.common.config.ConfigStore;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.ui.activity.ContainerActivity;
import com.syneren.lib.common.ui.activity.ScanQRCodeActivity;
import com.syneren.lib.common.ui.fragment.WebViewFragment;
import com.syneren.lib.log.SharedPrefs;
import com.syneren.module.home.activity.NanhuHomeActivity;
import com.syneren.module.login.LoginActivity;
import com.syneren.module.login.LoginComputerActivity;
import com.syneren.module.login.remote.LoginRepository;
import com.syneren.test.Backend;
import com.syneren.test.Screens;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import lib.hz.com.module.me.activity.DeputyInfoActivity;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics let bitmaps really draw, so the saved card image has content. The tall screen
 * lets more of the Me tab's rows be laid out at once.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1400dp")
public class MeTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // setUp doesn't log in: some tests set preferences first, and one logs in as admin.
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Backend.login as LoginActivity does it: account kept, framework cached, token also in ConfigStore. */
    private static void login(String user) {
        // The account is stored before the framework fetch, which blocks until its first value
        // arrives.
        SharedPrefs.putString("Account", user);
        LoginRepository.getInstance().fetchAppFramework(RequestBuilder.create()).blockingFirst();
        Backend.login(user);
    }

    /** The Me tab as the bottom bar shows it (route /module_me/fragment/person). */
    private ContainerActivity meTab() {
        ContainerActivity.start(app, "/module_me/fragment/person", null);
        ContainerActivity me = Screens.next();
        // The 设置 row marks the tab as shown; the user-dependent rows may still be loading.
        Backend.waitFor(() -> Screens.find(root(me), "设置") != null);
        return me;
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Taps a row (after the row debounce) and shows the screen it opens. */
    private static <A extends Activity> A open(Activity from, String row) {
        Backend.waitFor(() -> Screens.find(root(from), row) != null);
        // 600 ms of looper time passes the row debounce.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Screens.tap(root(from), row);
        return Screens.next();
    }

    private static void waitToast(String text) {
        // Polls the latest toast, because the answer comes from the server asynchronously.
        Backend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Types into the three password fields and taps confirm (menu clicks closer than 1 s are dropped). */
    private static void changePassword(Activity reset, String old, String pwd, String confirm) {
        ((EditText) reset.findViewById(R.id.old_password)).setText(old);
        ((EditText) reset.findViewById(R.id.new_password)).setText(pwd);
        ((EditText) reset.findViewById(R.id.sure_password)).setText(confirm);
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Clicks the confirm item of the reset screen's options menu.
        shadowOf(reset).clickMenuItem(R.id.action_confirm);
    }

    @Test
    public void deputyHeaderOpensTheDeputyProfile() {
        login("deputy");
        ContainerActivity me = meTab();
        Backend.waitFor(() -> Screens.find(root(me), "张明") != null);
        // The header view opens the profile; the name is awaited first so the header holds the
        // loaded user.
        me.findViewById(R.id.view_me).performClick();
        DeputyInfoActivity info = Screens.next();
        Backend.waitFor(() -> Screens.find(root(info), "建设街道代表小组") != null);
        String shown = Screens.texts(root(info));
        // The assertion message is the whole shown text, so a failure lists what the profile did
        // show.
        assertTrue(shown, shown.contains("中共党员") && shown.contains("南湖区建设街道办事处主任") && shown.contains("13800000001"));
    }

    @Test
    public void qrCardShowsTheCardAndSharesItsSavedImage() {
        // A bare PackageInfo for com.tencent.mm makes that package count as installed, so the
        // share can target it.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
        login("deputy");
        AppCompatActivity card = open(meTab(), "二维码名片");
        Backend.waitFor(() -> Screens.find(root(card), "南湖区建设街道办事处主任") != null);
        assertTrue(Screens.texts(root(card)).contains("张明"));

        shadowOf(card).clickMenuItem(R.id.action_share);
        // The share dialog is added asynchronously once the card image is saved, so the test polls
        // for its tag.
        Backend.waitFor(() -> card.getSupportFragmentManager().findFragmentByTag("ShareDialog") != null);
        DialogFragment share = (DialogFragment) card.getSupportFragmentManager().findFragmentByTag("ShareDialog");
        File image = new File(share.getArguments().getString("Data"));
        // The dialog's Data argument is the saved image's path, named after the user, and the file
        // must not be empty.
        assertTrue(image.getName().equals("张明.png") && image.length() > 0);

        share.getView().findViewById(LibResources.IdRes.btn_wechat).performClick();
        waitToast("分享成功");
        // The share starts ACTION_SEND aimed at that package, which the test reads from the
        // application's started activities.
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
    }

    @Test
    public void changePasswordStoresTheNewPasswordAndLogsOut() {
        login("deputy");
        // Goes from the Me tab into 设置 and then to 修改密码.
        Activity reset = open(open(meTab(), "设置"), "修改密码");
        changePassword(reset, "deputy123", "newpass1", "newpass1");
        waitToast("密码修改成功");
        assertEquals("newpass1", server.find("users", "UserName", "deputy").get("Password").getAsString());
        // A successful change clears the stored token and starts the home screen.
        assertEquals("", SharedPrefs.getString("Token"));
        assertTrue(Screens.next() instanceof NanhuHomeActivity);
    }

    @Test
    public void changePasswordChecksTheFieldsAndTheOldPassword() {
        login("deputy");
        Activity reset = open(open(meTab(), "设置"), "修改密码");
        // The first three attempts fail the form's checks, the first one being an empty old
        // password, so each toast is set at once and no request is sent.
        changePassword(reset, "", "newpass1", "newpass1");
        assertEquals("请输入原密码！", ShadowToast.getTextOfLatestToast());
        // The new password is five characters; six are needed.
        changePassword(reset, "deputy123", "12345", "12345");
        assertEquals("新密码不能少于6位", ShadowToast.getTextOfLatestToast());
        changePassword(reset, "deputy123", "newpass1", "newpass2");
        assertEquals("两次密码输入不一致！", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("/api/Home/ChangePassword"));

        // A well-formed change with a wrong old password reaches the server, which refuses it; the
        // stored password stays and the screen stays open.
        changePassword(reset, "wrong123", "newpass1", "newpass1");
        waitToast("原密码错误");
        assertEquals("deputy123", server.find("users", "UserName", "deputy").get("Password").getAsString());
        assertFalse(reset.isFinishing());
    }

    @Test
    public void switchRoleChangesTheRoleAndTheMeTabFollowsIt() {
        login("admin");
        ContainerActivity me = meTab();
        Backend.waitFor(() -> Screens.find(root(me), "人大管理员") != null);
        // The admin's Me tab hides the ll_mine_activity section.
        assertEquals(View.GONE, me.findViewById(R.id.ll_mine_activity).getVisibility());

        Screens.tap(root(me), "切换角色");
        // The role dialog belongs to the Me fragment's child fragment manager, not to the
        // activity's.
        Fragment meFragment = me.getSupportFragmentManager().getFragments().get(0);
        Backend.waitFor(() -> meFragment.getChildFragmentManager().findFragmentByTag("SelectRoleDialog") != null);
        Screens.tap(meFragment.getChildFragmentManager().findFragmentByTag("SelectRoleDialog").getView(), "联络站工作人员");
        Backend.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(Screens.next() instanceof NanhuHomeActivity);
        // Choosing 联络站工作人员 sends Type 3 to the SwitchRole endpoint and restarts at the home
        // screen.
        assertEquals(3, server.lastData("/api/Home/SwitchRole").get("Type").getAsInt());

        ContainerActivity after = meTab();
        Backend.waitFor(() -> Screens.find(root(after), "联络站工作人员") != null);
        // A fresh Me tab shows the new role and shows ll_mine_activity.
        assertEquals(View.VISIBLE, after.findViewById(R.id.ll_mine_activity).getVisibility());
    }

    @Test
    public void syncConfigurationFetchesConfigFrameworkAndPermissions() {
        login("deputy");
        // Server data is changed under the server's lock, as the server's handler threads read it.
        synchronized (server) {
            // Turns off HasWorkSummary for role 1, page 3, on the server. The sync must fetch
            // permissions again for the Me tab to drop the 工作总结 row.
            server.find("roles", "Value", "1").getAsJsonObject("Permissions").getAsJsonObject("Pages").getAsJsonObject("3")
                    .addProperty("HasWorkSummary", false);
        }
        Activity setting = open(meTab(), "设置");
        Backend.waitFor(() -> Screens.find(root(setting), "同步配置") != null);
        Screens.tap(root(setting), "同步配置");
        Backend.waitFor(() -> ShadowToast.showedToast("同步成功"));
        // Config and framework are fetched before the success toast; permissions may arrive later,
        // so they are awaited.
        assertTrue(server.lastRequest("/api/Home/GetAppConfig") != null && server.lastRequest("/api/Home/GetAppFramework") != null);
        Backend.waitFor(() -> server.lastRequest("/api/Home/GetPermissions") != null);

        ContainerActivity me = meTab();
        Backend.waitFor(() -> Screens.find(root(me), "张明") != null);
        assertNull(Screens.find(root(me), "工作总结"));
    }

    @Test
    public void syncConfigurationWithAnExpiredLoginFails() {
        login("deputy");
        Activity setting = open(meTab(), "设置");
        Backend.waitFor(() -> Screens.find(root(setting), "同步配置") != null);
        // The token is replaced only after the setting screen has loaded, so only the sync uses it
        // and fails.
        SharedPrefs.putString("Token", "expired");
        Screens.tap(root(setting), "同步配置");
        Backend.waitFor(() -> ShadowToast.showedToast("同步失败"));
    }

    /** Taps 扫码登录, allows the camera, lets the scanner read text and hands its result back to the Me tab. */
    private void scan(ContainerActivity me, String text) {
        Screens.tap(root(me), "扫码登录");
        // Allows the camera on the Me tab's permission request before the scanner is started.
        Screens.allowPermissions(me);
        Backend.waitFor(() -> shadowOf(me).peekNextStartedActivityForResult() != null);
        // The Me tab started the scanner for a result; its intent is used to build the scanner
        // here.
        ShadowActivity.IntentForResult request = shadowOf(me).getNextStartedActivityForResult();
        shadowOf(app).getNextStartedActivity(); // the scanner, started here by hand
        ScanQRCodeActivity scanner = Robolectric.buildActivity(ScanQRCodeActivity.class, request.intent).setup().get();
        // Retried until the capture fragment takes the text and returns true.
        Backend.waitFor(() -> CaptureFragment.deliverDecodedText(text));
        assertTrue(scanner.isFinishing());
        // The scanner's result is handed to the Me tab, which reacts to the scanned text.
        shadowOf(me).receiveResult(request.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    @Test
    public void scanLoginConfirmsTheComputerLogin() {
        login("deputy");
        // A code with Type 1 leads to the computer-login screen for Id PC-7.
        scan(meTab(), "{\"Type\":1,\"Id\":\"PC-7\"}");
        LoginComputerActivity pc = Screens.next();
        pc.findViewById(R.id.computer_login_btn).performClick();
        waitToast("扫码登录成功");
        assertTrue(pc.isFinishing());
        // Confirming records a fast login of PC-7 for U1 on the server.
        assertEquals("U1", server.find("fastLogins", "CodeID", "PC-7").get("UserID").getAsString());
    }

    @Test
    public void scanLoginRejectsWrongAndUsedCodesAndCancelCloses() {
        login("deputy");
        ContainerActivity me = meTab();
        // A code with Type 0 is rejected with a toast, and no computer-login screen opens.
        scan(me, "{\"Type\":0}");
        assertEquals("错误的二维码", ShadowToast.getTextOfLatestToast());

        Intent fast = new Intent(app, LoginComputerActivity.class).putExtra("ResultStr", "{\"Type\":1,\"Id\":\"PC-8\"}");
        // Built directly with the scanned text under ResultStr, bypassing the scan.
        LoginComputerActivity cancel = Robolectric.buildActivity(LoginComputerActivity.class, fast).setup().get();
        cancel.findViewById(R.id.tv_cancel).performClick();
        assertTrue(cancel.isFinishing());
        // Cancelling finishes the screen without any FastLogin request.
        assertNull(server.lastRequest("/api/Home/FastLogin"));

        // Stores PC-8 as already used by U2, so the next login with that code is refused.
        server.list("fastLogins").add(new com.google.gson.JsonParser().parse("{\"CodeID\":\"PC-8\",\"UserID\":\"U2\"}"));
        LoginComputerActivity used = Robolectric.buildActivity(LoginComputerActivity.class, fast).setup().get();
        used.findViewById(R.id.computer_login_btn).performClick();
        waitToast("二维码已失效，请刷新后重新扫码");
        // After the refusal the screen stays open.
        assertFalse(used.isFinishing());
    }

    @Test
    public void logoutDropsTheTokenAndTheWorkspaceAsksForLoginAgain() {
        // Set before the home screen opens, ahead of the tap on its grid.
        SharedPrefs.putBoolean("isShowServicePrivateDialoged", true);
        login("deputy");
        NanhuHomeActivity home = open(open(meTab(), "设置"), "退出登录");
        // Logging out clears the stored token.
        assertEquals("", SharedPrefs.getString("Token"));
        RecyclerView grid = home.findViewById(com.syneren.module.home.R.id.rv_module);
        // Polls until the grid has laid out its fourth item.
        Backend.waitFor(() -> grid.findViewHolderForAdapterPosition(3) != null);
        grid.findViewHolderForAdapterPosition(3).itemView.performClick(); // 代表履职, shown as a banner
        // Without a token, tapping that item starts LoginActivity.
        assertTrue(Screens.next() instanceof LoginActivity);
    }

    private String page(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter makes next return the whole body in one token; an empty body would
            // make next throw.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void versionCheckAndTheSupportServiceAndPrivacyPages() throws Exception {
        login("deputy");
        ContainerActivity me = meTab();
        Screens.tap(root(me), "版本升级");
        // The version check answers with a toast and starts no screen.
        waitToast("当前已是最新版本");

        String base = "http://127.0.0.1:" + server.port() + "/HomeMvc/HomeView/";
        // Each row gives its label, the path of its page under base (the support page carries the
        // token) and a text the served page must contain.
        String[][] rows = {{"技术服务支持", "AboutUs?token=" + SharedPrefs.getString("Token"), "服务电话"},
                {"服务协议", "AboutService", "妥善保管账号"}, {"隐私政策", "AboutPrivacy", "个人信息"}};
        for (String[] row : rows) {
            ContainerActivity web = open(me, row[0]);
            // The web container's first fragment must load exactly that URL.
            assertEquals(base + row[1], ((WebViewFragment) web.getSupportFragmentManager().getFragments().get(0)).url);
            // Fetches the page from the stub server to check its content, as the host has no real
            // web view.
            assertTrue(page(base + row[1]).contains(row[2]));
        }
    }
}
