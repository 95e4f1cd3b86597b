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

import com.google.gson.JsonParser;
import com.igexin.sdk.PushService;
import com.syneren.lib.common.bean.Event;
import com.syneren.lib.common.bean.event.LoginKickedEvent;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.rxjava.bus.RxBus;
import com.syneren.lib.common.ui.activity.ContainerActivity;
import com.syneren.lib.log.SharedPrefs;
import com.syneren.module.assistant.activity.AssistantActivity;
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

import java.util.ArrayList;
import java.util.List;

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
        Intent start = new Intent(app, HZPushService.class);
        if (payload != null) {
            start.putExtra(PushService.EXTRA_PAYLOAD, payload);
        }
        Robolectric.buildService(HZPushService.class, start).create().startCommand(0, 1);
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            assertEquals(HZIntentService.class.getName(), i.getComponent().getClassName());
            Robolectric.buildService(HZIntentService.class, i).create().startCommand(0, 1);
        }
    }

    @Test
    public void theClientIdIsStoredAsPushIdAndSentAtLogin() {
        push(null);
        Backend.waitFor(() -> !SharedPrefs.getString("PushID").isEmpty());
        String clientId = SharedPrefs.getString("PushID");
        assertEquals(32, clientId.length());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.fl_input).findViewById(R.id.et_user)).setText("deputy");
        ((EditText) login.findViewById(R.id.fl_input).findViewById(R.id.et_password)).setText("deputy123");
        login.findViewById(R.id.btn_sign).performClick();
        Backend.waitFor(() -> server.lastData("/api/Home/LoginWithPassword") != null);
        assertEquals(clientId, server.lastData("/api/Home/LoginWithPassword").get("PushID").getAsString());
    }

    @Test
    public void aNoticePayloadShowsANotificationWhoseTapOpensTheNotice() {
        Backend.login("deputy");
        push(WebEndpoints.push(server, "notices", "NT1"));
        Backend.waitFor(() -> shadowOf(notifications).size() == 1);
        Notification n = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("通知公告", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("请于5月20日上午9点参加代表履职培训。", n.extras.getString(Notification.EXTRA_TEXT));

        app.sendBroadcast(shadowOf(n.contentIntent).getSavedIntent());
        Backend.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent opened = shadowOf(app).peekNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("/module_home/fragment/notice/detail", opened.getStringExtra("fragment_path"));
        ContainerActivity detail = Screens.next();
        Backend.waitFor(() -> Screens.find(detail.getWindow().getDecorView(), "请于5月20日上午9点参加代表履职培训。") != null);
    }

    @Test
    public void aToDoPayloadRefreshesTheToDoBadge() {
        Backend.login("deputy");
        LoginRepository.getInstance().fetchAppFramework(RequestBuilder.forData(null)).blockingFirst();
        AssistantActivity main = Robolectric.buildActivity(AssistantActivity.class).setup().get();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.bottom_navigation)).getChildAt(0);
        TextView badge = tabs.getChildAt(1).findViewWithTag("msg");
        Backend.waitFor(() -> badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals("2"));

        server.list("todos").add(new JsonParser().parse("{\"ID\":\"T9\",\"UserID\":\"U1\",\"Title\":\"请对《关于完善公交线网的建议》进行联名签署\","
                + "\"BizType\":257,\"BizID\":\"P2\",\"CreateTime\":\"2024-05-10 09:00:00\",\"IsDone\":false}"));
        push(WebEndpoints.push(server, "todos", "T9"));
        Backend.waitFor(() -> badge.getText().toString().equals("3"));
        assertEquals("请对《关于完善公交线网的建议》进行联名签署",
                shadowOf(notifications).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void kickOutAndConfigChangePayloadsPostTheirEventsWithoutANotification() {
        List<Object> posted = new ArrayList<>();
        RxBus.getDefault().toObservable(Object.class).subscribe(posted::add);
        push(WebEndpoints.push(1002));
        Backend.waitFor(() -> posted.size() == 1);
        push(WebEndpoints.push(1004));
        Backend.waitFor(() -> posted.size() == 2);

        assertEquals("密码已修改，请重新登录", ((LoginKickedEvent) posted.get(0)).getMessage());
        assertEquals("密码已修改，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ((Event) posted.get(1)).getType());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
