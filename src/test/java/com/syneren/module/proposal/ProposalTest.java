/*
 * Robolectric tests, in native graphics mode so views can be measured and drawn, covering the
 * proposal module: the list and its filter, the detail tabs, submitting a suggestion with a
 * co-signer and photos, drawing a co-sign signature, and the face-to-face and handling
 * evaluations. setUp opens a deputy session on the StubServer and stores the token, so screens
 * open as a logged-in deputy without the login screen. This class's own waitShown lays out and
 * draws the decor view at 1080 wide every few polls, so views that bind on layout, such as
 * RecyclerView rows, show their text. Child screens like the editor and the photo picker are not
 * run to the end: their results are handed straight to the form's content fragment.
 */
package com.syneren.module.proposal;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;

import com.google.gson.JsonObject;
import com.syneren.lib.common.arouter.RouteNavigator;
import com.syneren.lib.common.ui.activity.EditContentActivity;
import com.syneren.lib.common.ui.js.WebJsBridge;
import com.zhihu.matisse.Matisse;
import com.zhy.view.flowlayout.TagView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;
import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syneren.lib.common.LibResources;
import com.syneren.lib.common.arouter.FunctionRouter;
import com.syneren.lib.common.bean.config.page.FunctionItem;
import com.syneren.lib.log.SharedPrefs;
import com.syneren.lib.common.config.ConfigStore;
import com.syneren.module.proposal.activity.ProposalDetailActivity;
import com.syneren.test.Backend;
import com.syneren.test.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.function.Supplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProposalTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = Backend.start();
        // Opens a session on the server for the deputy account and returns its token.
        String token = server.openSession("deputy", 1);
        SharedPrefs.putString("Token", token);
        // The token goes into both SharedPrefs and ConfigStore, so the module starts as a
        // logged-in deputy.
        ConfigStore.put("Token", token);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void myProposalsListAndFilterByKeyword() {
        FunctionRouter.navigate(app, new FunctionItem("我的议案建议", 275));
        Activity list = Screens.next();
        waitShown(list, "关于加快老旧小区加装电梯的议案");
        String shown = Screens.texts(root(list));
        assertTrue(shown, shown.contains("关于加强社区养老服务的建议") && shown.contains("领衔人: 张丽") && shown.contains("分类: 社会民生/养老服务"));
        // The list shows only the deputy's own proposals, so another deputy's title must be
        // absent.
        assertFalse("others' proposals stay out", shown.contains("关于优化公交线路的建议"));

        // The search menu opens the filter screen, which preselects the current term and meeting.
        shadowOf(list).clickMenuItem(R.id.action_search);
        FragmentActivity filter = Screens.next();
        waitShown(filter, "第三次会议");
        assertTrue(Screens.texts(root(filter)).contains("第十届"));
        ((EditText) filter.findViewById(R.id.et_search)).setText("养老");
        // Confirming finishes the filter screen; the list then has to be reloaded to apply it.
        filter.findViewById(R.id.btn_ok).performClick();
        Backend.waitFor(filter::isFinishing);
        ((SmartRefreshLayout) list.findViewById(LibResources.IdRes.smart_refresh_layout_view)).autoRefresh();
        Backend.waitFor(() -> Screens.find(root(list), "关于加快老旧小区加装电梯的议案") == null);
        assertTrue(Screens.texts(root(list)).contains("关于加强社区养老服务的建议"));
        // The request carries the TermMeetingID that the filter preselected.
        assertEquals("M10-3", server.lastData("/Api/ProposalManage/Proposal/GetProposalPage").get("TermMeetingID").getAsString());
    }

    @Test
    public void detailShowsStepsBaseInfoHandlingAndEvaluation() {
        // Waiting for a step name and a date means the detail's data has been bound.
        ProposalDetailActivity detail = openMine("关于加强社区养老服务的建议");
        waitShown(detail, "复审");
        waitShown(detail, "2024-01-18");
        String shown = Screens.texts(root(detail));
        assertTrue(shown, shown.contains("张明") && shown.contains("张丽") && shown.contains("社会民生/养老服务") && shown.contains("答复函.pdf"));

        // Tapping a person's name adds a dialog tagged "dialog" that shows their address.
        Screens.tap(root(detail), "张丽");
        waitShown(dialog(detail, "dialog"), "南湖区中山路8号");

        // Switching between the tabs and back must show the handling tab's content again.
        Screens.tap(root(detail), "承办情况");
        waitShown(detail, "办理进度(2)");
        assertTrue(Screens.texts(root(detail)).contains("王芳"));
        Screens.tap(root(detail), "评价结果");
        waitShown(detail, "办理及时，沟通充分");
        Screens.tap(root(detail), "承办情况");
        waitShown(detail, "办理进度(2)");
        // The progress count opens a list of progress entries in its own activity.
        Screens.tap(root(detail), "办理进度(2)");
        Activity progress = Screens.next();
        waitShown(progress, "已实地走访三个社区");
        // Tapped on the detail, which still holds the handling tab, and not on the progress
        // screen.
        Screens.tap(root(detail), "面商情况(1)");
        Activity meetings = Screens.next();
        waitShown(meetings, "就助餐点选址交换意见");
        waitShown(meetings, "2024-02-20");
    }

    @Test
    public void submitASuggestionWithCoSignerAndPaperSignaturePhoto() throws Exception {
        FunctionRouter.navigate(app, new FunctionItem("添加议案建议", 274));
        FragmentActivity form = next();
        // The form opens with the current term and meeting filled in.
        waitShown(form, "第十届第四次会议");
        submit(form);
        // With nothing filled in, the first check to fail is the property.
        assertEquals("属性不可为空！", ShadowToast.getTextOfLatestToast());

        suggestion(form, "关于增设社区助餐点的建议", "建议在老年人集中的社区增设助餐点。");

        RecyclerView table = form.findViewById(R.id.table_view);
        // Scrolling to the table's last row binds the 附议人 row; the idle second lets the tap
        // debounce lapse.
        table.scrollToPosition(table.getAdapter().getItemCount() - 1);
        waitShown(form, "附议人");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.tap(root(form), "附议人");
        FragmentActivity picker = next();
        waitShown(picker, "已选择0人");
        Thread.sleep(700); // the user picks on the address-book page after the picker has shown its list
        shadowOf(Looper.getMainLooper()).idle();
        // Hands the picker one deputy as JSON, the same call the address-book page makes.
        new WebJsBridge().SaveSelectedDeputy("[{\"DeputyID\":\"D4\",\"DeputyName\":\"孙建\",\"WorkPlace\":\"南湖区建设集团总经理\"}]");
        waitShown(picker, "孙建");
        picker.findViewById(R.id.btn_ok).performClick();
        // The form's row shows how many co-signers were chosen.
        waitShown(form, "已选1人");

        // Choosing 纸质签名 shows the signature photo grid, and the idle second lets the next tap
        // count.
        Screens.find(root(form), "纸质签名").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The assertions below expect this photo in SignPhotoList, so the first visible grid here
        // is the signature grid.
        pickPhoto(form);
        submit(form);
        Backend.waitFor(form::isFinishing);

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = server.find("proposals", "ProposalTitle", "关于增设社区助餐点的建议");
        assertEquals("建议在老年人集中的社区增设助餐点。", saved.get("ProposalContent").getAsString());
        // Both the type and the sign type are stored as 201 for this choice.
        assertEquals(201, saved.get("ProposalType").getAsInt());
        assertEquals(201, saved.get("ProposalSignType").getAsInt());
        // Co-signers are stored as a JSON array of DeputyIDs.
        assertEquals("[\"D4\"]", saved.get("JointIDs").toString());
        String doc = saved.getAsJsonArray("SignPhotoList").get(0).getAsJsonObject().get("DocumentID").getAsString();
        // The signature photo's DocumentID must match a file the server received.
        assertTrue(server.find("files", "DocumentID", doc) != null);

        while (shadowOf(app).getNextStartedActivity() != null) ; // the pickers, already handled
        // The new proposal's detail lists the co-signer, so it was saved with the proposal.
        waitShown(openMine("关于增设社区助餐点的建议"), "孙建");
    }

    @Test
    public void paperSignatureWithoutSignaturePhotoStillSavesTheAttachedImage() throws Exception {
        FunctionRouter.navigate(app, new FunctionItem("添加议案建议", 274));
        FragmentActivity form = next();
        waitShown(form, "第十届第四次会议");
        suggestion(form, "关于完善社区停车管理的建议", "建议在社区周边规划夜间停车位。");
        RecyclerView table = form.findViewById(R.id.table_view);
        table.scrollToPosition(table.getAdapter().getItemCount() - 1);
        waitShown(form, "上传图片");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pickPhoto(form); // the attached images' grid, the only one shown before 纸质签名
        // Choosing 纸质签名 after the image was added, with no signature photo, must keep that image
        // in ImgList.
        Screens.find(root(form), "纸质签名").performClick();
        submit(form);
        Backend.waitFor(form::isFinishing);

        JsonObject saved = server.find("proposals", "ProposalTitle", "关于完善社区停车管理的建议");
        assertEquals(201, saved.get("ProposalSignType").getAsInt());
        assertEquals("the attached image is saved", 1, saved.getAsJsonArray("ImgList").size());
        String doc = saved.getAsJsonArray("ImgList").get(0).getAsJsonObject().get("DocumentID").getAsString();
        assertNotNull(server.find("files", "DocumentID", doc));
    }

    @Test
    public void coSigningUploadsTheDrawingAndRecordsTheSigner() {
        // Function 281 opens the signing screen for the proposal whose BizID is P3.
        FunctionRouter.navigate(app, new FunctionItem("P3", 281));
        Activity sign = next();
        sign.findViewById(R.id.btnSubmit).performClick();
        // Submitting an empty pad is refused with a toast.
        assertEquals("请签名", ShadowToast.getTextOfLatestToast());

        View pad = sign.findViewById(R.id.signView);
        long t = SystemClock.uptimeMillis();
        float[][] stroke = {{50, 50}, {120, 80}, {200, 60}, {220, 90}};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Four events drawn from the two arrays, one down, two moves and one up, make a single
        // stroke on the pad.
        for (int i = 0; i < 4; i++) pad.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], stroke[i][0], stroke[i][1], 0));
        // Gives the pad and the submit guard a second on the looper clock before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        sign.findViewById(R.id.btnSubmit).performClick();
        Backend.waitFor(sign::isFinishing);

        JsonObject signer = server.find("signers", "BizID", "P3");
        // The signature is recorded under the deputy's UserID U1, with a file the server received.
        assertEquals("U1", signer.get("UserID").getAsString());
        assertTrue(server.find("files", "DocumentID", signer.get("DocumentID").getAsString()) != null);
    }

    @Test
    public void faceToFaceEvaluationNeedsARatingOnEveryPageThenIsSaved() throws Exception {
        // A copy of F2F1 under a new ID and unit gives the page a second tab to rate.
        JsonObject second = server.find("proposalFaceToFaces", "ID", "F2F1").deepCopy();
        second.addProperty("ID", "F2F2");
        second.addProperty("OrganizationName", "区住建局");
        server.list("proposalFaceToFaces").add(second);
        FunctionRouter.navigate(app, new FunctionItem("面对面意见反馈", 272));
        FragmentActivity page = next();
        waitShown(page, "就助餐点选址交换意见");
        submit(page);
        // Each unit's missing rating is named in the toast, starting with the first page.
        assertEquals("请选择区民政局的评价", ShadowToast.getTextOfLatestToast());

        Screens.find(root(page), "满意").performClick();
        ((EditText) page.findViewById(R.id.et_remark)).setText("沟通及时");
        submit(page);
        assertEquals("请选择区住建局的评价", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        // While any page lacks a rating nothing is saved, so F2F1's EvaluateType stays 0.
        assertEquals(0, server.find("proposalFaceToFaces", "ID", "F2F1").get("EvaluateType").getAsInt());

        ((android.support.v4.view.ViewPager) page.findViewById(R.id.view_pager)).setCurrentItem(1);
        Screens.find(page.getSupportFragmentManager().getFragments().get(1).getView(), "基本满意").performClick();
        submit(page);
        Backend.waitFor(page::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject meeting = server.find("proposalFaceToFaces", "ID", "F2F1");
        // 满意 on the first page is stored as 101, and 基本满意 on the second as 201.
        assertEquals(101, meeting.get("EvaluateType").getAsInt());
        assertEquals("沟通及时", meeting.get("EvaluateContent").getAsString());
        assertEquals(201, server.find("proposalFaceToFaces", "ID", "F2F2").get("EvaluateType").getAsInt());
    }

    @Test
    public void handlingEvaluationNeedsEachRequiredItemThenIsStored() throws Exception {
        // Opens the handling evaluation of proposal P1 by type 259, the way a to-do entry does.
        RouteNavigator.navigateByType(app, 0, "P1", 259);
        FragmentActivity page = next();
        waitShown(page, "区民政局");
        submit(page);
        assertEquals("请选择区民政局的办理工作", ShadowToast.getTextOfLatestToast());
        // A failed check sends nothing.
        assertNull(server.lastRequest("/api/AggrToDo/SaveDeputyEvaluate"));

        // Lays the page out, so every fragment's SegmentedControls have their option views.
        render(root(page));
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            // Clicks the first option of every SegmentedControl in each page and types the
            // comment.
            for (View s : all(f.getView(), SegmentedControl.class)) ((ViewGroup) ((ViewGroup) s).getChildAt(0)).getChildAt(0).performClick();
            ((EditText) f.getView().findViewById(R.id.et_content)).setText("办理认真");
        }
        submit(page);
        Backend.waitFor(page::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject result = server.find("proposalEvaluations", "OrganizationName", "区民政局");
        // The first option is stored as 满意, and saving also marks to-do T1 as done.
        assertEquals("满意", result.get("ForJob").getAsString());
        assertEquals("办理认真", result.get("Content").getAsString());
        assertTrue(server.find("todos", "ID", "T1").get("IsDone").getAsBoolean());
    }

    /** Picks 建议 as the property and types the title and content. */
    private void suggestion(FragmentActivity form, String title, String content) {
        Screens.tap(root(form), "属性");
        waitShown(dialog(form, "SelectDialog"), "建议");
        View select = dialog(form, "SelectDialog").get();
        View tag = Screens.find(select, "建议");
        while (!(tag instanceof TagView)) tag = (View) tag.getParent();
        tag.performClick();
        select.findViewById(LibResources.IdRes.tv_ok).performClick();
        type(form, "标题", title);
        type(form, "内容", content);
    }

    /** Taps the add tile of the first shown photo grid, allows storage and hands the picker's one photo to the form. */
    private static void pickPhoto(FragmentActivity form) throws Exception {
        render(root(form));
        ((ViewGroup) visible(root(form), com.syneren.lib.common.R.id.recycler_photo_grid_view)).getChildAt(0).performClick();
        Screens.allowPermissions(form);
        // Writes a small file with a .jpg name as the photo.
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        ArrayList<String> paths = new ArrayList<>(Collections.singletonList(photo.getPath()));
        // Delivers the picker's result with request code 23 to the fragment in the form's content
        // container.
        form.getSupportFragmentManager().findFragmentById(LibResources.IdRes.content)
                .onActivityResult(23, Activity.RESULT_OK, new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths));
    }

    /** Opens the text editor from the form row, types, confirms, and hands the result back. */
    private void type(FragmentActivity form, String row, String text) {
        // Lets the previous tap's one-second debounce lapse on the looper clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.tap(root(form), row);
        // Takes the intent the form started, and builds EditContentActivity from that intent by
        // hand.
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals(EditContentActivity.class.getName(), request.getComponent().getClassName());
        Activity editor = Robolectric.buildActivity(EditContentActivity.class, request).setup().get();
        ((EditText) editor.findViewById(R.id.et_content)).setText(text);
        editor.findViewById(R.id.btn_confirm).performClick();
        // The editor's result intent carries the typed text back.
        assertEquals(text, EditContentActivity.getContent(shadowOf(editor).getResultIntent()));
        // the system hands the editor's result back to the form (request code 2000)
        form.getSupportFragmentManager().findFragmentById(LibResources.IdRes.content)
                .onActivityResult(2000, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // The form shows the text once it has handled the result.
        waitShown(form, text);
    }

    /** Taps the submit menu as a user does (the screens ignore taps within a second of the last). */
    private static void submit(Activity a) throws InterruptedException {
        // Sleeps real time past the one-second guard. Idling afterwards runs the posted work, so
        // validation toasts can be read right after.
        Thread.sleep(1100);
        shadowOf(a).clickMenuItem(R.id.action_submit);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that skips any view not VISIBLE together with its whole subtree. A hidden
     * view with the id is therefore never returned; the first visible match wins, or null if there
     * is none.
     */
    private static View visible(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = visible(((ViewGroup) v).getChildAt(i), id);
            if (f != null) return f;
        }
        return null;
    }

    /**
     * Depth-first collection of every view of the given type, the root included, with nested
     * matches listed after their ancestors.
     */
    private static List<View> all(View v, Class<?> type) {
        List<View> out = new ArrayList<>();
        if (type.isInstance(v)) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i), type));
        return out;
    }

    /** The screen the app opens next (ARouter starts it after its interceptors, off the main thread). */
    /** Opens 我的议案建议 and, from the list, the detail of the proposal titled title. */
    private ProposalDetailActivity openMine(String title) {
        // Opens the list, waits for the title, taps it and returns the detail once it has started.
        FunctionRouter.navigate(app, new FunctionItem("我的议案建议", 275));
        Activity list = Screens.next();
        waitShown(list, title);
        Screens.tap(root(list), title);
        return next();
    }

    /**
     * Polls until an activity start is queued, because ARouter starts it off the main thread, then
     * takes it through Screens.next.
     */
    private <A extends Activity> A next() {
        Backend.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return Screens.next();
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Waits until the screen, drawn as the device would, shows text. */
    private static void waitShown(Activity a, String text) {
        waitShown(() -> root(a), text);
    }

    /**
     * Up to 100 rounds, each one 100 ms of looper time plus 100 ms of real sleep, so about ten
     * seconds of real time. Rounds 4, 9, 14 and so on also render the view. A null root, such as a
     * dialog not yet added, just keeps the loop waiting, and failure lists the texts that were
     * shown.
     */
    private static void waitShown(Supplier<View> root, String text) {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View v = root.get();
            if (v != null && i % 5 == 4) {
                render(v);
            }
            if (v != null && Screens.find(v, text) != null) {
                return;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("not shown: " + text + " in\n" + (root.get() == null ? "" : Screens.texts(root.get())));
    }

    private static void render(View v) {
        // Measures exactly 1080 wide and at most 1920 high, lays out to the measured height and
        // draws into a throwaway 1080 by 1920 bitmap.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
        v.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ALPHA_8)));
    }

    /** The view of the dialog fragment shown under tag, or null. */
    private static Supplier<View> dialog(FragmentActivity a, String tag) {
        // Looks the fragment up on each get, so the supplier can be made before the dialog exists.
        return () -> {
            Fragment f = a.getSupportFragmentManager().findFragmentByTag(tag);
            return f == null ? null : f.getView();
        };
    }
}
