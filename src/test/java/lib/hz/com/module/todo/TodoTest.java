package lib.hz.com.module.todo;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syneren.lib.common.LibResources;
import com.syneren.lib.common.arouter.FunctionRouter;
import com.syneren.lib.common.arouter.RouteNavigator;
import com.syneren.lib.common.bean.config.page.FunctionItem;
import com.syneren.lib.common.ui.activity.ContainerActivity;
import com.syneren.lib.log.SharedPrefs;
import com.syneren.test.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TodoTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = Backend.start();
        SharedPrefs.putString("Token", server.openSession("deputy", 1));
        server.list("todos").add(new JsonParser().parse("{\"ID\":\"T9\",\"UserID\":\"U1\",\"Title\":\"请签署《关于完善公交线网的建议》\","
                + "\"Desc\":\"联名签署\",\"BizType\":257,\"BizID\":\"P2\",\"CreateTime\":\"2024-05-10 09:00:00\",\"IsDone\":false}"));
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void todoListShowsOpenItemsAndATapOpensTheItemByItsBizType() {
        FunctionRouter.navigate(app, new FunctionItem("待办事项", 1537));
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(LibResources.IdRes.recycler_view);
        Backend.waitFor(() -> texts(layout(list)).contains("请签署《关于完善公交线网的建议》"));

        List<String> shown = texts(list);
        assertTrue(shown.containsAll(java.util.Arrays.asList("联名签署", "2024-05-10 09:00:00", "请参加“代表进社区”活动签到")));
        assertTrue("done and other users' to-dos stay out", !shown.contains("请完成2023年度履职自评") && !shown.contains("请审核“代表进社区”活动记录"));
        assertEquals(30, new JsonParser().parse(server.lastRequest("/api/AggrToDo/GetToDoPage").get("PagerParamString"))
                .getAsJsonObject().get("limit").getAsInt());

        ((View) find(list, "请签署《关于完善公交线网的建议》").getParent().getParent()).performClick();
        Intent opened = started();
        assertEquals(TodoSignatureActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("P2", opened.getStringExtra("BizID"));
    }

    @Test
    public void signingUploadsTheDrawingAndRecordsTheSigner() {
        TodoSignatureActivity activity = openSignature();
        View pad = activity.findViewById(LibResources.IdRes.signView);
        touch(pad, MotionEvent.ACTION_DOWN, 50, 50);
        touch(pad, MotionEvent.ACTION_MOVE, 120, 80);
        touch(pad, MotionEvent.ACTION_MOVE, 200, 60);
        touch(pad, MotionEvent.ACTION_UP, 220, 90);
        activity.findViewById(LibResources.IdRes.btnSubmit).performClick();
        Backend.waitFor(activity::isFinishing);

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject signer = server.find("signers", "BizID", "P2");
        assertEquals("U1", signer.get("UserID").getAsString());
        JsonObject file = server.find("files", "DocumentID", signer.get("DocumentID").getAsString());
        assertTrue(file.get("Content").getAsString().length() > 100);
        assertTrue(server.find("todos", "ID", "T9").get("IsDone").getAsBoolean());
    }

    @Test
    public void anEmptySignatureIsRefused() {
        TodoSignatureActivity activity = openSignature();
        activity.findViewById(LibResources.IdRes.btnSubmit).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("请签名", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
        assertNull(server.lastRequest("/api/File/UploadFile"));
        assertNull(server.lastRequest("/api/AggrToDo/SaveSigner"));
    }

    private TodoSignatureActivity openSignature() {
        RouteNavigator.navigateByType(app, 0, "P2", 257);
        return Robolectric.buildActivity(TodoSignatureActivity.class, started()).setup().get();
    }

    private Intent started() {
        Intent[] started = new Intent[1];
        Backend.waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    private static View layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        return v;
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }
}
