/*
 * Robolectric tests of 民情快递 (function 5889): the tabbed list, the detail view, the reply form, the
 * submission form and assigning a handling unit. Tests run as "deputy" or "admin" against a
 * StubServer started in setUp, which also keeps the Application for routing and for the cache dir
 * and calls Forms.enableTaps. Each test drives the screens through the Screens and Forms helpers.
 * It then checks both what is shown and the server's opinionExpress records, read through find and
 * replies. addPicture writes a real JPEG to the cache dir and hands it to a form as the gallery's
 * result.
 */
package com.syneren.module.people_situation;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syneren.lib.common.arouter.FunctionRouter;
import com.syneren.lib.common.bean.config.page.FunctionItem;
import com.syneren.lib.common.media.MediaPicker;
import com.syneren.test.Backend;
import com.syneren.test.Forms;
import com.syneren.test.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 民情快递 items, replies, submitting and assigning a handling unit. */
@RunWith(RobolectricTestRunner.class)
public class PeopleSituationTest {
    private StubServer server;
    /**
     * Used as the routing context in open5889 and for the cache dir that addPicture writes to.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = Backend.start();
        Forms.enableTaps();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tabsFromTheServerListItemsAndTheDetailShowsEverything() {
        Backend.login("deputy");
        Activity tabs = open5889();
        View root = Forms.waitShown(tabs, "关于学校周边交通拥堵的建议");
        // Tab titles carry their item counts, for example 待审核(1).
        assertTrue(Screens.texts(root).contains("待审核(1)") && Screens.texts(root).contains("已回复"));
        Screens.tap(root, "已回复(1)");
        // The 已回复 tab requests its page with BtnType 4; the wait confirms the tab switch reached
        // the server.
        Backend.waitFor(() -> server.lastData("/api/OpinionExpressManage/OpinionExpress/GetOpinionExpressPageData").get("BtnType").getAsInt() == 4);
        Forms.waitShown(tabs, "建议增设社区养老服务点");
        // The pending item is no longer listed once the other tab is shown.
        assertFalse(Screens.texts(root).contains("关于学校周边交通拥堵的建议"));
        Screens.tap(root, "建议增设社区养老服务点");

        Activity detail = Screens.next();
        String shown = Screens.texts(Forms.waitShown(detail, "建设街道老年人口多，建议增设日间照料中心。"));
        // The detail must show the submitter, their workplace, the attachment, the review result,
        // the handling unit and the reply.
        for (String s : new String[]{"张明", "南湖区建设街道办事处主任", "调研报告.docx", "通过", "南湖区住建局", "李华", "已安排住建局调研选址。"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
        // The item carries one image, so the image grid's adapter holds one entry.
        assertEquals(1, ((GridView) detail.findViewById(R.id.gv_images)).getAdapter().getCount());
    }

    @Test
    public void adminRepliesWithAPhotoEditsAndDeletesTheReply() throws Exception {
        Backend.login("admin");
        Activity detail = openDetail("OE2");
        Screens.tap(detail.getWindow().getDecorView(), "回复/处理");
        Activity form = Screens.next();
        Forms.waitShown(form, "提交回复");
        shadowOf(form).clickMenuItem(R.id.menu_text_btn);
        // An empty reply is rejected locally with a toast, before any request is made.
        assertEquals("内容不可为空！", ShadowToast.getTextOfLatestToast());
        Forms.editRow(form, "内容", "已转交交通局处理");
        addPicture(form);
        shadowOf(form).clickMenuItem(R.id.menu_text_btn);
        // The form finishes once the reply is saved, so the server's record can be read after
        // this.
        Backend.waitFor(form::isFinishing);
        JsonObject reply = replies("OE2").get(0).getAsJsonObject();
        // The reply is stored under the admin's UserID U2, and its attachment URL points into the
        // server's /files/, so the photo was uploaded first.
        assertEquals("U2", reply.get("UserID").getAsString());
        assertTrue(reply.getAsJsonArray("AttachmentList").get(0).getAsJsonObject().get("Url").getAsString().contains("/files/"));

        Forms.waitShown(detail, "已转交交通局处理");
        Screens.tap(detail.getWindow().getDecorView(), "编辑");
        form = Screens.next();
        Forms.waitShown(form, "已转交交通局处理");
        // Forms.editRow finds the row by its current text, which here is the reply typed before.
        Forms.editRow(form, "已转交交通局处理", "已转交交通局，下周答复");
        shadowOf(form).clickMenuItem(R.id.menu_text_btn);
        Backend.waitFor(form::isFinishing);
        assertEquals("已转交交通局，下周答复", replies("OE2").get(0).getAsJsonObject().get("Content").getAsString());

        Forms.waitShown(detail, "已转交交通局，下周答复");
        Screens.tap(detail.getWindow().getDecorView(), "删除");
        View cancel = Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        ((ViewGroup) cancel.getParent()).getChildAt(1).performClick(); // 确认 (the message also holds the word)
        // Deleting the reply empties the item's ReplyList on the server.
        Backend.waitFor(() -> replies("OE2").size() == 0);
        Backend.waitFor(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void deputySubmitsANewItemAndEditsIt() throws Exception {
        Backend.login("deputy");
        Activity tabs = open5889();
        Forms.waitShown(tabs, "待审核(1)");
        // The list's menu button opens the form for a new item.
        shadowOf(tabs).clickMenuItem(R.id.menu_text_btn);
        Activity form = Screens.next();
        Forms.waitShown(form, "提意见");
        shadowOf(form).clickMenuItem(R.id.menu_text_btn);
        // Title is checked before content, so each empty field gets its own toast in turn.
        assertEquals("标题不可为空！", ShadowToast.getTextOfLatestToast());
        Forms.editRow(form, "标题", "关于增设公交站点的建议");
        shadowOf(form).clickMenuItem(R.id.menu_text_btn);
        assertEquals("内容不可为空！", ShadowToast.getTextOfLatestToast());
        Forms.editRow(form, "内容", "南湖新村附近缺少公交站点。");
        addPicture(form);
        shadowOf(form).clickMenuItem(R.id.menu_text_btn);
        Backend.waitFor(form::isFinishing);
        JsonObject item = server.find("opinionExpress", "Title", "关于增设公交站点的建议");
        // Creator and ApproveStatus are joined into one string: U1 submitted it, with status 0.
        assertEquals("U1 0", item.get("UserID").getAsString() + " " + item.get("ApproveStatus").getAsInt());
        assertEquals(1, item.getAsJsonArray("AttachmentList").size());
        // The pending tab's count rises from 1 to 2 and the new title is listed.
        Forms.waitShown(tabs, "待审核(2)");
        Forms.waitShown(tabs, "关于增设公交站点的建议");

        Screens.tap(tabs.getWindow().getDecorView(), "关于增设公交站点的建议");
        Activity detail = Screens.next();
        Forms.waitShown(detail, "南湖新村附近缺少公交站点。");
        // From the detail of one's own item, the menu button opens the edit form titled 修改意见.
        shadowOf(detail).clickMenuItem(R.id.menu_text_btn);
        form = Screens.next();
        Forms.waitShown(form, "修改意见");
        Forms.waitShown(form, "关于增设公交站点的建议");
        Forms.editRow(form, "关于增设公交站点的建议", "关于增设南湖新村公交站点的建议");
        shadowOf(form).clickMenuItem(R.id.menu_text_btn);
        Backend.waitFor(form::isFinishing);
        // The edit changes the title of the same record, found again by its ID.
        assertEquals("关于增设南湖新村公交站点的建议", server.find("opinionExpress", "ID", item.get("ID").getAsString()).get("Title").getAsString());
    }

    @Test
    public void adminAssignsAHandlingUnit() {
        Backend.login("admin");
        Activity detail = openDetail("OE2");
        Screens.tap(detail.getWindow().getDecorView(), "分配处理");
        Activity units = Screens.next();
        View root = Forms.waitShown(units, "南湖区交通局");
        assertTrue(Screens.texts(root).contains("请选择"));
        Screens.tap(root, "南湖区交通局");
        // Picking a unit closes the list at once.
        assertTrue(units.isFinishing());
        Forms.waitShown(detail, "南湖区交通局");
        JsonObject item = server.find("opinionExpress", "ID", "OE2");
        // The server stores both the unit's ID O2 and its name as the first OrganizationList
        // entry.
        assertEquals("O2 南湖区交通局", item.get("OrganizationID").getAsString() + " "
                + item.getAsJsonArray("OrganizationList").get(0).getAsJsonObject().get("Name").getAsString());
    }

    @Test
    public void anItemTheServerDoesNotKnowShowsItsMessage() {
        Backend.login("deputy");
        // OE9 is not in the server's data, so the detail shows the server's not-found message.
        ARouter.getInstance().build("/module_people_situation/activity/suggestion_detail").withString("ID", "OE9").navigation();
        Forms.waitShown(Screens.next(), "民情信息不存在");
    }

    private Activity open5889() {
        FunctionRouter.navigate(app, new FunctionItem("民情快递", 5889));
        return Screens.next();
    }

    /**
     * Waits for one fixed content text, so it suits only the item with that content; both callers
     * pass OE2.
     */
    private Activity openDetail(String id) {
        ARouter.getInstance().build("/module_people_situation/activity/suggestion_detail").withString("ID", id).navigation();
        Activity detail = Screens.next();
        Forms.waitShown(detail, "上下学高峰期建设小学门口拥堵严重。");
        return detail;
    }

    /**
     * The reply list held in the server's record for the item.
     */
    private JsonArray replies(String id) {
        return server.find("opinionExpress", "ID", id).getAsJsonArray("ReplyList");
    }

    /** Taps the photo grid's "+", allows storage and returns one picture from the gallery. */
    private void addPicture(Activity form) throws Exception {
        // An 8 by 8 bitmap compressed as JPEG into the cache dir is the picture the gallery hands
        // back.
        File picture = new File(app.getCacheDir(), "photo.jpg");
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(picture));
        RecyclerView grid = form.findViewById(R.id.recycler_photo_grid_view);
        Forms.waitShown(form, "上传图片");
        // The last cell of the photo grid is the add cell.
        View add = grid.getChildAt(grid.getChildCount() - 1);
        add.performClick(); // the grid's guard may take this for a double tap (it keeps the last tap's time)
        // Two seconds on the looper clock let the guard's window pass, so the second click counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        add.performClick();
        // Grants storage, which the grid requests before opening the gallery.
        Screens.allowPermissions(form);
        Intent result = new Intent().putStringArrayListExtra("extra_result_selection_path", new ArrayList<>(Collections.singletonList(picture.getPath())));
        // Delivers the gallery's result with the picture's path under the key the form reads.
        shadowOf(form).callOnActivityResult(MediaPicker.REQUEST_CODE_CHOOSE, Activity.RESULT_OK, result);
        // Gives the grid time to add the picture before counting its cells.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Forms.waitShown(form, "上传图片");
        assertEquals("the picture and the add cell", 2, grid.getChildCount());
    }
}
