/*
 * Checks the Me tab's work-summary screens against a stub server, logged in as deputy. listAndAdd
 * walks from the Me tab to the summary list and then to the add screen. back hands a finished
 * child's result to the screen that started it, since Robolectric doesn't deliver it by itself.
 * One test adds a summary with a photo, edits its text, removes the photo and deletes it, checking
 * the server's stored records after each step. Another checks that empty text is refused by the
 * form and text of spaces by the server.
 */
package lib.hz.com.module.me;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.syneren.lib.common.LibResources;
import com.syneren.lib.common.media.MediaPicker;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Work summaries from the Me tab's row (function type 2049). */
@RunWith(RobolectricTestRunner.class)
public class JobSummaryTest {
    /**
     * The save endpoint; the second test checks that no request reached it.
     */
    private static final String SAVE = "/api/WorkSummaryManage/WorkSummary/SaveWorkSummary";
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = Backend.start();
        Backend.login("deputy");
    }

    @After
    public void tearDown() {
        // Destroys the screens that Screens.next opened while the stub server is still running.
        Screens.closeAll();
        server.stop();
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * Advances the main looper's clock by ms and runs whatever falls due; idle(600) before a tap
     * lets the screen's click debounce pass, so the tap isn't dropped.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The Me tab's 工作总结 row opens the list; its menu's add item opens the add screen. */
    private Activity[] listAndAdd() throws Exception {
        // Opens the Me tab's fragment in a container, as the bottom bar does.
        ContainerActivity.start(app, "/module_me/fragment/person", null);
        Activity me = Screens.next();
        Forms.waitShown(me, "工作总结");
        // Lets the row debounce pass before the first tap.
        idle(600);
        Screens.tap(root(me), "工作总结");
        Activity list = Screens.next();
        Forms.waitShown(list, "走访建设街道三个社区");
        assertTrue(Screens.find(root(list), "组织代表小组集中学习") == null); // another user's
        Thread.sleep(1100); // ClickGuard on the menu
        // Fires the add item of the list's options menu.
        shadowOf(list).clickMenuItem(R.id.action_add);
        Activity add = Screens.next();
        Forms.waitShown(add, "上传图片");
        // The list is returned too, because the add screen's result must be handed back to it.
        return new Activity[]{list, add};
    }

    /** Waits for child to close and hands its result to host, which started it. */
    private static void back(Activity host, Activity child) {
        // The child closes only after its request is answered, so this polls until it finishes.
        Backend.waitFor(child::isFinishing);
        // Takes the host's oldest pending start-for-result. Calls must therefore follow the start
        // order: the edit screen goes back to the detail screen before the detail screen goes back
        // to the list.
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        // Delivers the child's result code and intent to the host's onActivityResult.
        shadowOf(host).receiveResult(asked.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private void submit(Activity form, String text) {
        ((EditText) form.findViewById(R.id.et_summary)).setText(text);
        // Waits out the debounce before tapping submit.
        idle(600);
        form.findViewById(R.id.btn_submit).performClick();
    }

    /** Taps 删除 and answers the confirmation with button. */
    private static void delete(Activity detail, String button) {
        detail.findViewById(R.id.btn_delete).performClick();
        // The confirmation may be built after the tap returns, so the test polls for a shown
        // dialog.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Screens.texts(dialog).contains("是否确认删除？"));
        // Taps the dialog's button by its text, inside the dialog's own window.
        Screens.tap(dialog, button);
    }

    @Test
    public void addWithAPhotoEditAndDeleteASummary() throws Exception {
        Activity[] screens = listAndAdd();
        Activity list = screens[0], add = screens[1];
        // An 8 by 8 JPEG in the cache directory serves as the picked photo.
        File picture = new File(app.getCacheDir(), "summary.jpg");
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(picture));
        Screens.tap(root(add), "上传图片");
        // Tapping upload asks for a permission before the picker opens; it is granted here.
        Screens.allowPermissions(add);
        // The picker's answer, as the add screen reads it: a list of paths under
        // extra_result_selection_path.
        Intent picked = new Intent().putStringArrayListExtra("extra_result_selection_path", new ArrayList<>(Collections.singletonList(picture.getPath())));
        shadowOf(add).callOnActivityResult(MediaPicker.REQUEST_CODE_CHOOSE, Activity.RESULT_OK, picked);
        idle(300);
        // The picked photo shows as one item in the image grid.
        assertEquals(1, ((GridView) add.findViewById(LibResources.IdRes.item_grid)).getAdapter().getCount());
        submit(add, "参加代表小组活动");
        back(list, add);
        JsonObject saved = server.find("workSummaries", "Summary", "参加代表小组活动");
        // The summary is stored under the logged-in user, U1.
        assertEquals("U1", saved.get("UserID").getAsString());
        JsonObject photo = saved.getAsJsonArray("AttachmentList").get(0).getAsJsonObject();
        // The attachment's file record on the server also belongs to U1.
        assertEquals("U1", server.find("files", "DocumentID", photo.get("DocumentID").getAsString()).get("UserID").getAsString());

        Forms.waitShown(list, "参加代表小组活动");
        Screens.tap(root(list), "参加代表小组活动");
        Activity detail = Screens.next();
        // The summary text's parent holds the shown parts of the detail screen; its second child
        // is the photo grid.
        ViewGroup shown = (ViewGroup) Forms.waitShown(detail, "参加代表小组活动").findViewById(R.id.tv_summary).getParent();
        assertEquals("the photo in the grid", 1, ((ViewGroup) shown.getChildAt(1)).getChildCount());
        detail.findViewById(R.id.btn_edit).performClick();
        Activity edit = Screens.next();
        Forms.waitShown(edit, "编辑");
        assertEquals(1, ((GridView) edit.findViewById(LibResources.IdRes.item_grid)).getAdapter().getCount());
        submit(edit, "参加代表小组活动并发言");
        back(detail, edit);
        back(list, detail);
        Forms.waitShown(list, "参加代表小组活动并发言");
        // The edit changed only the text, so the stored attachment keeps its URL.
        assertEquals(photo.get("Url"), saved.getAsJsonArray("AttachmentList").get(0).getAsJsonObject().get("Url"));

        idle(600);
        Screens.tap(root(list), "参加代表小组活动并发言");
        detail = Screens.next();
        Forms.waitShown(detail, "参加代表小组活动并发言");
        detail.findViewById(R.id.btn_edit).performClick();
        edit = Screens.next();
        Forms.waitShown(edit, "编辑");
        GridView grid = edit.findViewById(LibResources.IdRes.item_grid);
        ((ViewGroup) grid.getChildAt(0)).getChildAt(1).performClick(); // the photo's delete icon
        // The same text is sent again, so this save changes only the attachments.
        submit(edit, "参加代表小组活动并发言");
        back(detail, edit);
        back(list, detail);
        assertEquals("the removed photo stays removed", 0, saved.getAsJsonArray("AttachmentList").size());

        idle(600);
        Screens.tap(root(list), "参加代表小组活动并发言");
        detail = Screens.next();
        Forms.waitShown(detail, "参加代表小组活动并发言");
        // Cancelling must not send a delete request. The 500 ms real wait gives a request sent
        // from another thread time to arrive before the check.
        delete(detail, "取消");
        Thread.sleep(500);
        assertNull(server.lastRequest("/api/WorkSummaryManage/WorkSummary/DeleteWorkSummary"));
        // Lets the debounce pass before tapping delete again.
        idle(600);
        delete(detail, "确定");
        back(list, detail);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The record is gone from the server, and the list then drops the row.
        assertNull(server.find("workSummaries", "ID", saved.get("ID").getAsString()));
        Backend.waitFor(() -> Screens.find(root(list), "参加代表小组活动并发言") == null);
    }

    @Test
    public void anEmptySummaryIsNotSentAndTheServersRefusalIsShown() throws Exception {
        Activity add = listAndAdd()[1];
        // With nothing typed, the form refuses on its own and sends nothing.
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入总结!", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest(SAVE));
        // Spaces pass the form's check, so the request goes out and the server's refusal is shown
        // as a toast.
        submit(add, "   ");
        Backend.waitFor(() -> "总结内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal the add screen stays open.
        assertFalse(add.isFinishing());
    }
}
