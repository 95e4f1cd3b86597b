/*
 * Robolectric tests of LoginActivity against a StubServer. setUp starts the server, routes to the
 * login screen and waits until the app name from the server appears, so every test begins with the
 * framework loaded. Tests fill the form fields directly, tap through tap(), and read outcomes from
 * toasts, the server's recorded requests, SharedPrefs and RxCache. tearDown resets RxJavaPlugins
 * because one test swaps the computation scheduler for a TestScheduler; without the reset that
 * clock would stay installed for later tests in the same JVM.
 */
package com.syneren.module.login;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syneren.lib.common.bean.user.User;
import com.syneren.lib.common.rxjava.rxcache.RxCache;
import com.syneren.lib.log.SharedPrefs;
import com.syneren.module.home.activity.NanhuHomeActivity;
import com.syneren.test.Backend;
import com.syneren.test.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in with password or SMS code, as guest, and the role choice. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private StubServer server;
    /**
     * The login screen opened in setUp; it is shared by every test except the SMS-only one, which
     * opens its own.
     */
    private LoginActivity login;

    @Before
    public void setUp() {
        server = Backend.start();
        ARouter.getInstance().build("/module_login/activity/login").navigation();
        login = Screens.next();
        // The app name is read from the server's framework data, so seeing it means the screen has
        // finished loading.
        Backend.waitFor(() -> "南湖区人大代表履职平台".equals(login.tvAppName.getText().toString()));
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        server.stop();
    }

    /** Taps a button as a user does, past the previous tap's debounce time. */
    private void tap(int id) {
        // Advancing the main looper clock by two seconds lets the previous tap's debounce window
        // lapse before this click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        login.findViewById(id).performClick();
    }

    private void waitForToast(String text) {
        // Polls until the latest toast equals text, since toasts follow the server's asynchronous
        // reply.
        Backend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndOneRoleSwitchesAtOnce() {
        login.etPwdUser.setText("deputy");
        login.etPassword.setText("wrong");
        tap(R.id.btn_sign);
        waitForToast("用户名或密码错误");
        // A failed login must stop before role switching, so no SwitchRole request reaches the
        // server.
        assertNull(server.lastRequest("/api/Home/SwitchRole"));

        login.etPassword.setText("deputy123");
        tap(R.id.btn_sign);
        // Screens.next with a class waits until the home has started.
        Screens.next(NanhuHomeActivity.class);
        // The password that reaches the server differs from the typed one.
        assertNotEquals("deputy123", server.lastData("/api/Home/LoginWithPassword").get("Password").getAsString());
        // This account has a single role, so the switch is sent with Type 1 and no role dialog
        // appears.
        assertEquals(1, server.lastData("/api/Home/SwitchRole").get("Type").getAsInt());
        assertFalse(SharedPrefs.getString("Token").isEmpty());
        // The logged-in user is cached in RxCache under "data.User".
        assertEquals("张明", RxCache.getInstance().get("data.User", User.class).getName());
    }

    @Test
    public void smsLoginCountsDownAndSeveralRolesAreOfferedInTheRoleDialog() {
        TestScheduler clock = new TestScheduler();
        // Hands the countdown's interval to this clock, so the test decides when seconds pass.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // tv_change switches the screen from the password form to the SMS form.
        tap(R.id.tv_change);
        login.etSmsUser.setText("13800000002");
        tap(R.id.btn_sms);
        Backend.waitFor(() -> { // a second of the countdown at a time, from when the code was sent
            // Advancing one second per poll catches the countdown's first value no matter when the
            // code request returns and the countdown subscribes.
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            return "60s后重新获取".equals(login.btnSms.getText().toString());
        });
        assertFalse(login.btnSms.isEnabled());
        // Sixty more seconds run the countdown out; the button comes back enabled with its
        // original text.
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        Backend.waitFor(() -> login.btnSms.isEnabled() && "获取验证码".equals(login.btnSms.getText().toString()));

        // The code the server issued for this phone number.
        login.etSmsCode.setText(server.smsCode("13800000002"));
        tap(R.id.btn_sign);
        // This account has several roles, so a dialog tagged SelectRoleDialog is added instead of
        // opening the home.
        Backend.waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("SelectRoleDialog") != null);
        View dialog = ((DialogFragment) login.getSupportFragmentManager().findFragmentByTag("SelectRoleDialog")).getView();
        assertTrue(Screens.texts(dialog).contains("人大管理员"));
        Screens.tap(dialog, "联络站工作人员");
        Screens.next(NanhuHomeActivity.class);
        // The role picked in the dialog is sent to SwitchRole as Type 3.
        assertEquals(3, server.lastData("/api/Home/SwitchRole").get("Type").getAsInt());
    }

    @Test
    public void withOnlySmsLoginOnTheScreenOpensOnTheSmsFormWithoutTheSwitch() {
        // Turns password login off in the server's framework, so the screen should offer SMS only.
        server.data().getAsJsonObject("framework").getAsJsonObject("Startup").addProperty("IsPasswordLoginOn", false);
        RxCache.getInstance().remove("data.AppFramework"); // a device that has not stored this framework yet
        ARouter.getInstance().build("/module_login/activity/login").navigation();
        LoginActivity sms = Screens.next();
        // appFramework is set once the fetched framework arrives; the visibilities are only
        // meaningful after that.
        Backend.waitFor(() -> sms.appFramework != null);
        assertEquals(View.VISIBLE, sms.loginSmsView.getVisibility());
        assertEquals(View.GONE, sms.loginPwdView.getVisibility());
        assertEquals(View.GONE, sms.tvChange.getVisibility());
    }

    @Test
    public void noRoleShowsItsMessageAndGuestGoesBackToThePublicHome() {
        login.etPwdUser.setText("norole");
        login.etPassword.setText("norole123");
        tap(R.id.btn_sign);
        // An account without roles gets this message and never reaches SwitchRole.
        waitForToast("角色信息为空，不能登录！");
        assertNull(server.lastRequest("/api/Home/SwitchRole"));

        // The guest button finishes the login screen and opens the public home.
        tap(R.id.btn_guest);
        assertTrue(login.isFinishing());
        // not logged in: 代表履职 leads to the login again, not into a workspace without a role
        RecyclerView grid = Screens.next(NanhuHomeActivity.class).findViewById(R.id.rv_module);
        // Waits until the grid has bound position 3; clicking that item, when not logged in, must
        // lead back to LoginActivity.
        Backend.waitFor(() -> grid.findViewHolderForAdapterPosition(3) != null);
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        Screens.next(LoginActivity.class);
    }
}
