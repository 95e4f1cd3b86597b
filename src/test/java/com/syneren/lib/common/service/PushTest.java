/*
 * Drives push handling end to end under Robolectric, against a backend started fresh for each test
 * and stopped after it. A payload goes into HZPushService, which hands it on to HZIntentService.
 * Each test then waits through Backend.waitFor for the visible effect: a stored client id, a
 * notification, a badge count, a cleared token, or a refreshed config, layout or permission.
 * Payloads are built either from a numeric code or from a record in one of the server's lists.
 */
package com.syneren.lib.common.service;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.igexin.sdk.PushService;
import com.syneren.lib.common.bean.config.permissions.CommonMinePermission;
import com.syneren.lib.common.bean.config.permissions.Permissions;
import com.syneren.lib.common.config.ConfigStore;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.rxjava.rxcache.RxCache;
import com.syneren.lib.common.ui.activity.ContainerActivity;
import com.syneren.lib.log.SharedPrefs;
import com.syneren.module.assistant.activity.AssistantActivity;
import com.syneren.module.home.activity.NanhuHomeActivity;
import com.syneren.module.login.LoginActivity;
import com.syneren.module.login.remote.LoginRepository;
import com.syneren.module.login.R;
import com.syneren.test.Backend;
import com.syneren.test.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import stubserver.WebEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private StubServer server;
    private Application app;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = Backend.start();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Starts the Getui service (with a payload, or none) and runs what it hands to HZIntentService. */
    private void push(byte[] payload) {
        // A null payload leaves the extra out entirely, so the service sees a start that carries
        // no message.
        Intent start = new Intent(app, HZPushService.class);
        if (payload != null) {
            start.putExtra(PushService.EXTRA_PAYLOAD, payload);
        }
        Robolectric.buildService(HZPushService.class, start).create().startCommand(0, 1);
        // Drains every service start queued by the push service; each must target HZIntentService
        // and is run in turn. Starts queued while one runs are drained by the same loop until none
        // is left.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            assertEquals(HZIntentService.class.getName(), i.getComponent().getClassName());
            Robolectric.buildService(HZIntentService.class, i).create().startCommand(0, 1);
        }
    }

    @Test
    public void theClientIdIsStoredAsPushIdAndSentAtLogin() {
        // Starting with no payload is enough to get a client id stored under PushID, which must be
        // 32 characters long.
        push(null);
        Backend.waitFor(() -> !SharedPrefs.getString("PushID").isEmpty());
        String clientId = SharedPrefs.getString("PushID");
        assertEquals(32, clientId.length());

        // Logs in through the real screen, waits until the server has recorded a LoginWithPassword
        // request, and checks that its PushID field carries the same id.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.fl_input).findViewById(R.id.et_user)).setText("deputy");
        ((EditText) login.findViewById(R.id.fl_input).findViewById(R.id.et_password)).setText("deputy123");
        login.findViewById(R.id.btn_sign).performClick();
        Backend.waitFor(() -> server.lastData("/api/Home/LoginWithPassword") != null);
        assertEquals(clientId, server.lastData("/api/Home/LoginWithPassword").get("PushID").getAsString());
    }

    @Test
    public void eachNoticeNotificationOpensItsOwnNotice() {
        Backend.login("deputy");
        // Two notice pushes must post two separate notifications, with neither replacing the
        // other.
        push(WebEndpoints.push(server, "notices", "NT1"));
        push(WebEndpoints.push(server, "notices", "NT3"));
        Backend.waitFor(() -> shadowOf(notifications).size() == 2);
        // Picks NT1's notification by its text. If none matches, older stays null and the title
        // check fails with a NullPointerException.
        Notification older = null; // NT1's, posted first
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            if ("请于5月20日上午9点参加代表履职培训。".equals(n.extras.getString(Notification.EXTRA_TEXT))) older = n;
        }
        assertEquals("通知公告", older.extras.getString(Notification.EXTRA_TITLE));

        // The content intent is sent as a broadcast from its saved intent. The test then waits for
        // the activity that follows: the notice detail path inside ContainerActivity.
        app.sendBroadcast(shadowOf(older.contentIntent).getSavedIntent());
        Backend.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent opened = shadowOf(app).peekNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("/module_home/fragment/notice/detail", opened.getStringExtra("fragment_path"));
        // The detail page must show NT1's own text, not NT3's.
        ContainerActivity detail = Screens.next();
        Backend.waitFor(() -> Screens.find(detail.getWindow().getDecorView(), "请于5月20日上午9点参加代表履职培训。") != null);
    }

    @Test
    public void aToDoPayloadRefreshesTheToDoBadge() {
        Backend.login("deputy");
        // The app framework is fetched and awaited first, so it is in place when the main screen
        // is set up.
        LoginRepository.getInstance().fetchAppFramework(RequestBuilder.forData(null)).blockingFirst();
        AssistantActivity main = Robolectric.buildActivity(AssistantActivity.class).setup().get();
        // The bottom navigation's first child holds the tab views. The second tab's badge is the
        // view tagged msg, and it must first show 2.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.bottom_navigation)).getChildAt(0);
        TextView badge = tabs.getChildAt(1).findViewWithTag("msg");
        Backend.waitFor(() -> badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals("2"));

        // The new to-do is added to the server's list before the push, so the refresh the push
        // triggers counts three. Its title must also be the text of the first posted notification.
        server.list("todos").add(new JsonParser().parse("{\"ID\":\"T9\",\"UserID\":\"U1\",\"Title\":\"请对《关于完善公交线网的建议》进行联名签署\","
                + "\"BizType\":257,\"BizID\":\"P2\",\"CreateTime\":\"2024-05-10 09:00:00\",\"IsDone\":false}"));
        push(WebEndpoints.push(server, "todos", "T9"));
        Backend.waitFor(() -> badge.getText().toString().equals("3"));
        assertEquals("请对《关于完善公交线网的建议》进行联名签署",
                shadowOf(notifications).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    /** Opens the public home and taps its 代表履职 item (a picture). */
    private static void openWorkspaceItem(NanhuHomeActivity home) {
        RecyclerView grid = home.findViewById(R.id.rv_module);
        // The grid fills later, so the test waits until position 3 has a bound view holder before
        // clicking it; findViewHolderForAdapterPosition returns null until then.
        Backend.waitFor(() -> grid.findViewHolderForAdapterPosition(3) != null);
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
    }

    @Test
    public void aKickOutPushOrA1027AnswerEndsTheSessionAndTheLoginIsReachedAgain() {
        Backend.login("deputy");
        // Push 1002 must clear the token, show its toast without posting any notification, and
        // start the home screen.
        push(WebEndpoints.push(1002));
        Backend.waitFor(() -> SharedPrefs.getString("Token").isEmpty());
        assertEquals("密码已修改，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        Screens.next(NanhuHomeActivity.class);

        // a token the backend no longer knows: the workspace's first call is answered 1027
        LoginRepository.getInstance().fetchAppFramework(RequestBuilder.forData(null)).blockingFirst();
        // The token is overwritten in both SharedPrefs and ConfigStore, so the next request
        // carries the expired value whichever store it reads.
        SharedPrefs.putString("Token", "expired");
        ConfigStore.put("Token", "expired");
        AssistantActivity main = Robolectric.buildActivity(AssistantActivity.class).setup().get();
        // The main screen must finish on the 1027 answer, show its toast and leave the token
        // empty.
        Backend.waitFor(main::isFinishing);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(SharedPrefs.getString("Token").isEmpty());
        // Back on the home screen, tapping the workspace item with no session must lead to the
        // login screen.
        openWorkspaceItem(Screens.next(NanhuHomeActivity.class));
        Screens.next(LoginActivity.class);
    }

    @Test
    public void configLayoutAndPermissionChangesAreFetchedOnTheirPushOrANewVersion() {
        // Before login, the server layout gains a bottom-bar page of type 33, and the config maps
        // type 33 to a page whose top bar holds entry. Gson adds these objects by reference, so
        // later changes to entry change what the server sends.
        server.data().getAsJsonObject("framework").getAsJsonObject("Layout").getAsJsonObject("LayoutString").getAsJsonArray("BottomBar")
                .add(new JsonParser().parse("{\"PageType\":33,\"Text\":\"专题\",\"IsSelected\":true}"));
        JsonObject config = server.data().getAsJsonObject("configs").getAsJsonObject("deputy");
        JsonObject entry = new JsonParser().parse("{\"Name\":\"代表之窗\",\"FuncType\":6402}").getAsJsonObject();
        JsonObject page = new JsonObject();
        page.add("TopBar", new JsonArray());
        page.getAsJsonArray("TopBar").add(entry);
        config.getAsJsonObject("TypeToPageStringDict").add("33", page);
        Backend.login("deputy");
        LoginRepository.getInstance().fetchAppFramework(RequestBuilder.forData(null)).blockingFirst();
        AssistantActivity main = Robolectric.buildActivity(AssistantActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        Backend.waitFor(() -> Screens.find(root, "代表之窗") != null);

        // 1005 reloads the JS home page; 1001 fetches the config, which the page shows
        entry.addProperty("Name", "代表风采");
        push(WebEndpoints.push(1005));
        Backend.waitFor(() -> Screens.find(root, "代表风采") != null);
        entry.addProperty("Name", "代表履职风采");
        push(WebEndpoints.push(1001));
        Backend.waitFor(() -> Screens.find(root, "代表履职风采") != null);

        // a new ConfigVersion on any answer (here 1006's permissions) fetches the config too
        config.addProperty("Version", 2);
        entry.addProperty("Name", "代表之家");
        // Turns HasWorkSummary off in page 3 of the role whose Value is 1. The cached
        // data.Permission must reflect this once 1006 is handled, and the rename shows only if the
        // new Version is noticed.
        JsonObject mine = server.find("roles", "Value", "1").getAsJsonObject("Permissions").getAsJsonObject("Pages").getAsJsonObject("3");
        mine.addProperty("HasWorkSummary", false);
        push(WebEndpoints.push(1006));
        Backend.waitFor(() -> Screens.find(root, "代表之家") != null && SharedPrefs.getInt("config.Version") == 2);
        Backend.waitFor(() -> !RxCache.getInstance().get("data.Permission", Permissions.class)
                .getPermissionByFuncType(3, CommonMinePermission.class).hasWorkSummary);

        // 1004: the layout is fetched, its version kept, and the workspace opened again with a notice
        server.data().getAsJsonObject("framework").addProperty("Version", 7);
        push(WebEndpoints.push(1004));
        Backend.waitFor(() -> SharedPrefs.getInt("framework.Version") == 7);
        Backend.waitFor(() -> "管理员已修改布局配置！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(NanhuHomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
