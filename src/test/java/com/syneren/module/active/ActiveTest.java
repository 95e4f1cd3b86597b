/*
 * End-to-end tests of the activity-record screens against the stub backend, run with native
 * graphics and a shadow AMap location client that reports a fixed address. Each test opens a
 * session on the server and enters through FunctionRouter, ARouter or ContainerActivity. It drives
 * the screens by tapping visible text and then checks the records the server stored or the data it
 * last received. Screens started for a result, such as the text editor and the scanner, are built
 * with Robolectric, and their results are handed back with receiveResult. Several steps sleep over
 * a second, because the app ignores taps that come closer together.
 */
package com.syneren.module.active;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syneren.lib.common.LibResources;
import com.syneren.lib.common.arouter.FunctionRouter;
import com.syneren.lib.common.bean.config.page.FunctionItem;
import com.syneren.lib.common.config.ConfigStore;
import com.syneren.lib.common.media.MediaPicker;
import com.syneren.lib.common.ui.activity.ContainerActivity;
import com.syneren.lib.common.ui.activity.EditContentActivity;
import com.syneren.lib.common.ui.activity.ScanQRCodeActivity;
import com.syneren.lib.log.SharedPrefs;
import com.syneren.test.Backend;
import com.syneren.test.Screens;

import static com.syneren.test.Forms.editRow;
import static com.syneren.test.Forms.waitShown;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Collections;

import javax.imageio.ImageIO;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowAMapLocationClient.class)
public class ActiveTest {
    /**
     * Started fresh for each test, so edits made through find and list don't carry over.
     */
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Opens a server session for the user with the given role number and puts the same token in
     * both SharedPrefs and ConfigStore.
     */
    private void login(String user, int role) {
        String token = server.openSession(user, role);
        SharedPrefs.putString("Token", token);
        ConfigStore.put("Token", token);
    }

    @Test
    public void browseFilterResetOpenDetailAndSaveQrCode() throws Exception {
        // A copy of A1 with an empty DeputyIDs list gives an activity that must not appear in the
        // deputy's own list.
        JsonObject other = server.find("activities", "ID", "A1").deepCopy();
        other.addProperty("ID", "A9");
        other.addProperty("ActivityName", "其他代表的调研");
        other.add("DeputyIDs", new com.google.gson.JsonArray());
        server.list("activities").add(other);
        login("deputy", 1);
        // This function type is later checked as the AppFuncType that the list sends.
        FunctionRouter.navigate(app, new FunctionItem("我的活动记录", 519));
        Activity list = Screens.next();
        waitShown(list, "代表集中视察城市建设");
        assertTrue(Screens.texts(root(list)).contains("走访社区选民"));

        shadowOf(list).clickMenuItem(R.id.action_search);
        Activity filter = Screens.next();
        // Waits until the filter screen has shown its default start date.
        waitShown(filter, "2021-01-01");
        edit(filter, R.id.tv_title, "学习");
        filter.findViewById(R.id.btn_submit).performClick();
        ((SmartRefreshLayout) list.findViewById(LibResources.IdRes.smart_refresh_layout_view)).autoRefresh();
        // The reload is done once an activity that doesn't match the title filter has gone.
        Backend.waitFor(() -> Screens.find(root(list), "走访社区选民") == null);
        JsonObject sent = server.lastData("/api/ActivityManage/Activity/GetActivityList");
        assertEquals("学习", sent.get("ActivityName").getAsString());
        // The filter also sends its default end time even though the user did not set one.
        assertEquals("2026-12-31", sent.get("EndTime").getAsString());

        // 重置 clears the filter but keeps the list to the deputy's own activities
        while (shadowOf(app).getNextStartedActivity() != null) ; // the editor, already handled
        // Waits past the one-second tap window before tapping the search menu again.
        Thread.sleep(1100);
        shadowOf(list).clickMenuItem(R.id.action_search);
        filter = Screens.next();
        waitShown(filter, "2021-01-01");
        Thread.sleep(1100);
        filter.findViewById(R.id.btn_reset).performClick();
        Thread.sleep(1100);
        filter.findViewById(R.id.btn_submit).performClick();
        waitShown(list, "走访社区选民");
        // The request after the reset still carries 519.
        assertEquals(519, server.lastData("/api/ActivityManage/Activity/GetActivityList").get("AppFuncType").getAsInt());
        // The copied activity with no deputies stays out of the list.
        assertTrue(Screens.find(root(list), "其他代表的调研") == null);

        Screens.tap(root(list), "代表小组学习会");
        Activity detail = next();
        waitShown(detail, "学习新修订的代表法");
        String shown = Screens.texts(root(detail));
        assertTrue(shown, shown.contains("区人大会议室") && shown.contains("建设街道人大工委") && shown.contains("学习培训") && shown.contains("张丽"));

        Screens.tap(root(detail), "签到二维码");
        Activity qr = next();
        waitShown(qr, "有效时间:2024-05-20 17:00前");
        Thread.sleep(1100); // past ClickGuard's window after the tap that opened this screen
        Screens.tap(root(qr), "保存图片");
        assertEquals("图片保存成功！", ShadowToast.getTextOfLatestToast());
        // Saved as <package name>/<activity name>.png under the public Pictures directory.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), app.getPackageName() + "/代表小组学习会.png");
        assertTrue(saved.length() > 0);
    }

    @Test
    public void deputyAddsActivityWithRequiredChecks() throws Exception {
        login("deputy", 1);
        FunctionRouter.navigate(app, new FunctionItem("新增活动记录", 515));
        FragmentActivity form = Screens.next();
        waitShown(form, "上传封面");
        // Submitting before any row is filled must stop at the required-title check, with the form
        // still open.
        shadowOf(form).clickMenuItem(R.id.action_submit);
        assertEquals("活动主题不可为空！", ShadowToast.getTextOfLatestToast());

        editRow(form, "主题", "社区议事会");
        Thread.sleep(1100); // rows ignore taps closer than a second apart
        editRow(form, "内容", "讨论老旧小区加装电梯");
        Thread.sleep(1100);
        editRow(form, "地点", "建设新村");
        Thread.sleep(1100);
        // The unit and type rows open a select dialog, and pick chooses the entry and confirms.
        Screens.tap(root(form), "组织单位");
        pick(form, "南湖代表联络站");
        Thread.sleep(1100);
        Screens.tap(root(form), "类型");
        pick(form, "走访选民");
        addPicture(form);
        RecyclerView rows = form.findViewById(R.id.table_view);
        // Scrolls the row list fully down and up twice, idling the main looper after each scroll,
        // so every row leaves and re-enters the screen before submitting.
        for (int dy : new int[]{4000, -4000, 4000, -4000}) {
            rows.scrollBy(0, dy);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(1100);
        shadowOf(form).clickMenuItem(R.id.action_submit);
        try {
            Backend.waitFor(form::isFinishing);
        } catch (AssertionError e) {
            throw new AssertionError("shown: " + ShadowToast.getTextOfLatestToast(), e);
        }
        JsonObject saved = server.find("activities", "ActivityName", "社区议事会");
        assertEquals("建设新村", saved.get("Address").getAsString());
        // The unit is stored by its ID, not by the shown name.
        assertEquals("[\"UN3\"]", saved.get("ActivityUnitList").toString());
        // The picked picture was uploaded, so the cover is a URL under /files/.
        assertTrue(saved.get("Cover").getAsString().contains("/files/"));
        assertEquals(0, saved.get("ActivityReview").getAsInt());
        JsonObject notice = saved.getAsJsonObject("AggrNoticeConfig");
        // A new record is saved unreviewed, with the notice on and the to-do off.
        assertTrue(notice.get("IsNotice").getAsBoolean() && !notice.get("IsToDo").getAsBoolean());
    }

    @Test
    public void ownerEditsAndDeletesActivity() {
        login("deputy", 1);
        // Opened without review, the owner's detail offers the modify and delete actions.
        Activity detail = openDetail("A3", false);
        waitShown(detail, "听取选民对停车难问题的意见");
        Screens.tap(root(detail), "修改");
        FragmentActivity form = Screens.next();
        waitShown(form, "走访社区选民");
        // The row is found by its current value, which is then replaced.
        editRow(form, "走访社区选民", "走访社区选民（二）");
        shadowOf(form).clickMenuItem(R.id.action_submit);
        Backend.waitFor(form::isFinishing);
        assertEquals("走访社区选民（二）", server.find("activities", "ID", "A3").get("ActivityName").getAsString());

        waitShown(detail, "走访社区选民（二）");
        detail.findViewById(R.id.btn_delete).performClick();
        confirm();
        Backend.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // find returns null once the record is gone from the server.
        assertEquals(null, server.find("activities", "ID", "A3"));
    }

    @Test
    public void adminReviewsActivityAndErrorIsShown() {
        login("admin", 2);
        Activity detail = openDetail("A3", true);
        waitShown(detail, "待审核");
        // In review mode, btn_edit carries the review action, and the confirmation sets
        // ActivityReview to 1.
        detail.findViewById(R.id.btn_edit).performClick();
        confirm();
        Backend.waitFor(detail::isFinishing);
        assertEquals(1, server.find("activities", "ID", "A3").get("ActivityReview").getAsInt());

        // A9 exists only in the first test's data, so here the detail shows the not-found text.
        Activity gone = openDetail("A9", false);
        waitShown(gone, "活动不存在或已删除");
    }

    @Test
    public void adminManagesAttendance() {
        login("admin", 2);
        Activity detail = openDetail("A1", false);
        waitShown(detail, "考勤");
        Screens.tap(root(detail), "考勤");
        FragmentActivity page = Screens.next();
        waitShown(page, "全部(3人)");
        assertTrue(Screens.texts(root(page)).contains("请假(1人)"));
        EditText search = page.findViewById(R.id.et_search);
        search.setText("张丽");
        // The search runs on the IME search action, not on text change.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        Backend.waitFor(() -> Screens.find(root(page), "赵强") == null);
        RecyclerView rows = page.findViewById(LibResources.IdRes.recycler_view);
        // Ticks the first remaining row, and btn_ok then opens the status dialog tagged "dialog".
        rows.getChildAt(0).findViewById(R.id.checkBox).performClick();
        page.findViewById(R.id.btn_ok).performClick();
        Backend.waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        View dialog = ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog().getWindow().getDecorView();
        // Picks the status option that the server then stores as AttendStatus 4, along with the
        // remark.
        dialog.findViewById(R.id.cb_property4).performClick();
        ((EditText) dialog.findViewById(R.id.et_remark)).setText("代签");
        dialog.findViewById(R.id.btn_save).performClick();
        Backend.waitFor(() -> server.find("activityAttendances", "ID", "AD2").get("AttendStatus").getAsInt() == 4);
        assertEquals("代签", server.find("activityAttendances", "ID", "AD2").get("Remark").getAsString());
    }

    @Test
    public void deputySignsInByLocationAndAfterScan() throws Exception {
        Backend.login("deputy");
        FunctionRouter.navigate(app, new FunctionItem("活动签到", 517));
        Activity list = Screens.next();
        waitShown(list, "未签到");
        Screens.tap(root(list), "代表集中视察城市建设");
        Activity sign = next();
        Screens.allowPermissions(sign);
        // Waits for the fixed shadow address, which shows only after the location permission is
        // granted.
        waitShown(sign, ShadowAMapLocationClient.ADDRESS);
        // Signing in sends the location, after which the button switches to updating the sign-in.
        sign.findViewById(R.id.layout_attendance).performClick();
        waitShown(sign, "第1次签到");
        assertEquals("更新签到", ((android.widget.TextView) sign.findViewById(R.id.tv_attendance_state)).getText().toString());
        // The sign request carries the address from the shadow location.
        assertEquals(ShadowAMapLocationClient.ADDRESS, server.lastData("/api/ActivityManage/ActivityAttendance/AttendenceSign").get("Address").getAsString());

        // the Work tab's 扫一扫 reads the activity's served sign-in code
        while (shadowOf(app).getNextStartedActivity() != null) ;
        ContainerActivity.start(app, "/module_work/fragment/work", null);
        Activity work = Screens.next();
        Thread.sleep(1100); // past ClickGuard's window
        // The scan menu asks for the camera permission and then starts the scanner for a result.
        shadowOf(work).clickMenuItem(R.id.scan);
        Screens.allowPermissions(work);
        ShadowActivity.IntentForResult asked = shadowOf(work).getNextStartedActivityForResult();
        // The scanner start is also recorded on the application. Removing it here makes next()
        // return the screen opened after the scan.
        shadowOf(app).getNextStartedActivity(); // taken here, not by next()
        ActivityController<ScanQRCodeActivity> scan = Robolectric.buildActivity(ScanQRCodeActivity.class, asked.intent).setup();
        BufferedImage code = ImageIO.read(new URL("http://127.0.0.1:" + server.port() + "/files/qr_A1"));
        int[] pixels = code.getRGB(0, 0, code.getWidth(), code.getHeight(), null, 0, code.getWidth());
        // Reads the server's QR image with ImageIO and decodes it with ZXing to get the text a
        // camera would have read.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        // Retried until the capture fragment accepts the text, which happens once it is ready.
        Backend.waitFor(() -> CaptureFragment.deliverDecodedText(text));
        // Returns the scanner's result to the work screen, which then opens sign-in for the
        // scanned activity.
        shadowOf(work).receiveResult(asked.intent, shadowOf(scan.get()).getResultCode(), shadowOf(scan.get()).getResultIntent());
        Activity auto = next();
        waitShown(auto, "第2次签到");
        // A second entry in SignedList shows that the scan signed in again.
        assertEquals(2, server.find("activityAttendances", "ID", "AD1").getAsJsonArray("SignedList").size());
    }

    /** Taps the positive button of the confirmation dialog on screen. */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.messagedialog_PositiveButton).performClick();
    }

    private Activity openDetail(String id, boolean review) {
        // The route takes the activity ID and whether the detail is opened for review.
        ARouter.getInstance().build("/module_active/activity/NotebookList/details").withString("id", id).withBoolean("NeedReviewed", review).navigation();
        return next();
    }

    /** Taps the view, types the text in the editor it opens and confirms. */
    private void edit(Activity host, int viewId, String text) {
        host.findViewById(viewId).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        EditContentActivity editor = Robolectric.buildActivity(EditContentActivity.class, asked.intent).setup().get();
        ((EditText) editor.findViewById(R.id.et_content)).setText(text);
        editor.findViewById(R.id.btn_confirm).performClick();
        // Hands the editor's result to the host, then waits until the host shows the text.
        shadowOf(host).receiveResult(asked.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        waitShown(host, text);
    }

    /** Picks one entry in the select dialog that is open and confirms. */
    private void pick(FragmentActivity host, String item) {
        // The dialog fragment may be added after the tap returns, so it is waited for by its tag.
        Backend.waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("SelectDialog") != null);
        DialogFragment d = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("SelectDialog");
        View v = d.getDialog().getWindow().getDecorView();
        Screens.tap(v, item);
        Screens.tap(v, "确定");
        waitShown(host, item);
    }

    /** Taps the cover's "+", allows storage and returns one picture from the gallery. */
    private void addPicture(FragmentActivity host) throws Exception {
        File picture = new File(app.getCacheDir(), "cover.jpg");
        // Writes a small 8x8 JPEG to the cache directory, which is returned as the picked picture.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(picture));
        RecyclerView[] grids = new RecyclerView[2];
        collectGrids(root(host), grids, new int[1]);
        // Of the two photo grids in view order, the second is the cover's, and its last child is
        // the "+" cell.
        grids[1].getChildAt(grids[1].getChildCount() - 1).performClick();
        Screens.allowPermissions(host);
        // The picker result goes straight to the form fragment's onActivityResult with
        // MediaPicker's request code.
        Fragment form = host.getSupportFragmentManager().findFragmentById(LibResources.IdRes.content);
        Intent result = PictureSelector.putIntentResult(Collections.singletonList(new LocalMedia(picture.getPath(), 1)));
        form.onActivityResult(MediaPicker.REQUEST_CODE_CHOOSE, Activity.RESULT_OK, result);
    }

    /**
     * Walks the tree depth-first and fills out in view order. n keeps the count across calls, and
     * matches beyond out's length are dropped.
     */
    private static void collectGrids(View v, RecyclerView[] out, int[] n) {
        if (v.getId() == R.id.recycler_photo_grid_view && n[0] < out.length) out[n[0]++] = (RecyclerView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collectGrids(((android.view.ViewGroup) v).getChildAt(i), out, n);
        }
    }

    /** The screen the app opens next (ARouter may start it off the main thread). */
    private <A extends Activity> A next() {
        Backend.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return Screens.next();
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }
}
