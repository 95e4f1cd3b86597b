/*
 * Tests the to-do flow: the work tab's badge count, the to-do list, and the signature screen that
 * a to-do of biz type 257 opens. Setup starts the StubServer, logs in as user U1 and adds an open
 * signing to-do, T9, for proposal P2. The list tests check which to-dos show and the page size
 * requested; the signing tests draw a stroke on the pad, submit, and read back the signer, the
 * uploaded file and the to-do's done flag, or check the refusal toast and that nothing was stored.
 */
package lib.hz.com.module.todo;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syneren.lib.common.LibResources;
import com.syneren.lib.common.arouter.FunctionRouter;
import com.syneren.lib.common.arouter.RouteNavigator;
import com.syneren.lib.common.bean.config.page.FunctionItem;
import com.syneren.lib.common.rxjava.bus.RxBus;
import com.syneren.lib.common.rxjava.bus.TodoCountEvent;
import com.syneren.lib.common.ui.activity.ContainerActivity;
import com.syneren.test.Backend;
import com.syneren.test.Forms;
import com.syneren.test.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TodoTest {

    /**
     * Used both as the new to-do's title and as the text the list tests wait for and tap.
     */
    private static final String SIGN = "请签署《关于完善公交线网的建议》";
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = Backend.start();
        Backend.login("deputy");
        // The added to-do belongs to U1, is not done and points at P2 with biz type 257, so it
        // counts in the badge and opens the signature screen.
        server.list("todos").add(new JsonParser().parse("{\"ID\":\"T9\",\"UserID\":\"U1\",\"Title\":\"" + SIGN + "\","
                + "\"Desc\":\"联名签署\",\"BizType\":257,\"BizID\":\"P2\",\"CreateTime\":\"2024-05-10 09:00:00\",\"IsDone\":false}"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theWorkTabBadgeCountsOpenToDosAndOpensTheListWhereATapOpensTheItem() {
        List<Integer> counts = new ArrayList<>();
        // Subscribes before the work tab opens so the count events it posts are captured.
        RxBus.getInstance().toObservable(TodoCountEvent.class).subscribe(e -> counts.add(e.getCount()));
        ContainerActivity.start(app, "/module_work/fragment/work", null);
        Activity work = Screens.next();
        // The badge number is shown above the "待办" label, hence the joined text.
        Forms.waitShown(work, "3\n待办");
        assertTrue(counts.contains(3));

        Screens.tap(root(work), "待办");
        Activity list = Screens.next();
        String shown = Screens.texts(Forms.waitShown(list, SIGN));
        assertTrue(shown, shown.contains("联名签署\n2024-05-10 09:00:00") && shown.contains("请参加“代表进社区”活动签到"));
        assertFalse("done and other users' to-dos stay out", shown.contains("请完成2023年度履职自评") || shown.contains("请审核"));
        // The paging parameters are sent as a JSON string, parsed again here to read a page size
        // of 30.
        assertEquals(30, new JsonParser().parse(server.lastRequest("/api/AggrToDo/GetToDoPage").get("PagerParamString"))
                .getAsJsonObject().get("limit").getAsInt());

        Screens.tap(root(list), SIGN);
        Activity signature = Screens.next();
        assertEquals(TodoSignatureActivity.class, signature.getClass());
        assertEquals("P2", signature.getIntent().getStringExtra("BizID"));
    }

    @Test
    public void theToDoListIsAlsoAFunction() {
        FunctionRouter.navigate(app, new FunctionItem("待办事项", 1537));
        Forms.waitShown(Screens.next(), SIGN);
    }

    @Test
    public void signingUploadsTheDrawingAndRecordsTheSigner() {
        Activity activity = openSignature("P2");
        sign(activity);
        // Permissions are granted after the submit click, and the upload follows the grant.
        Screens.allowPermissions(activity);
        Backend.waitFor(activity::isFinishing);

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject signer = server.find("signers", "BizID", "P2");
        assertEquals("U1", signer.get("UserID").getAsString());
        JsonObject file = server.find("files", "DocumentID", signer.get("DocumentID").getAsString());
        // A content length over 100 shows a drawn image was uploaded, not an empty one.
        assertTrue(file.get("Content").getAsString().length() > 100);
        // Signing also marks the to-do done on the server.
        assertTrue(server.find("todos", "ID", "T9").get("IsDone").getAsBoolean());
    }

    @Test
    public void anEmptySignatureIsRefusedAndAServerRefusalIsShown() {
        Activity activity = openSignature("P2");
        activity.findViewById(LibResources.IdRes.btnSubmit).performClick();
        Screens.allowPermissions(activity);
        assertEquals("请签名", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("/api/File/UploadFile"));

        // Without a biz ID the drawing is valid, but the server refuses it; neither screen
        // finishes and no signer is stored.
        Activity noItem = openSignature(null);
        sign(noItem);
        Backend.waitFor(() -> "缺少签署事项".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing() || noItem.isFinishing());
        assertEquals(0, server.list("signers").size());
    }

    /**
     * One stroke of a down, two moves and an up, followed by submit.
     */
    private static void sign(Activity activity) {
        View pad = activity.findViewById(LibResources.IdRes.signView);
        touch(pad, MotionEvent.ACTION_DOWN, 50, 50);
        touch(pad, MotionEvent.ACTION_MOVE, 120, 80);
        touch(pad, MotionEvent.ACTION_MOVE, 200, 60);
        touch(pad, MotionEvent.ACTION_UP, 220, 90);
        activity.findViewById(LibResources.IdRes.btnSubmit).performClick();
    }

    /** Opens the signature screen as a tap on a to-do of biz type 257 does. */
    private Activity openSignature(String bizId) {
        RouteNavigator.navigateByType(app, 0, bizId, 257);
        return Screens.next();
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are equal, and the meta state is 0.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }
}
