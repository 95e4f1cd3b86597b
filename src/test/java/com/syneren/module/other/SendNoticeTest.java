/*
 * Robolectric tests of the send-notice form, reached as "admin" through function item 4356.
 * openFromTheGrid starts the server, logs in and routes from a bare activity. It then waits for
 * the form's 发送方式 row, for the template-detail request, and again for the row, so the form has
 * settled after that reply. Tests fill the form, choose recipients with pickRecipients, submit
 * with send(), and check toasts, the notices the server stored, or the last SendNotice request.
 * stop closes every opened screen before stopping the server.
 */
package com.syneren.module.other;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syneren.lib.common.arouter.FunctionRouter;
import com.syneren.lib.common.bean.config.page.FunctionItem;
import com.syneren.lib.common.ui.js.WebJsBridge;
import com.syneren.test.Backend;
import com.syneren.test.Forms;
import com.syneren.test.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SendNoticeTest {

    private StubServer server;
    private Activity screen;
    private View root;

    @Before
    public void openFromTheGrid() {
        server = Backend.start();
        Backend.login("admin");
        // A plain Activity serves only as the context FunctionRouter starts the form from.
        Activity grid = Robolectric.buildActivity(Activity.class).setup().get();
        FunctionRouter.navigate(grid, new FunctionItem("发送通知", 4356));
        screen = Screens.next();
        root = Forms.waitShown(screen, "发送方式");
        Backend.waitFor(() -> server.lastRequest("/api/Notice/GetNoticeTemplateDetail") != null);
        Forms.waitShown(screen, "发送方式");
    }

    @After
    public void stop() {
        Screens.closeAll();
        server.stop();
    }

    /** Picks deputies in the app's recipient picker, as the address-book page hands its choice back. */
    private void pickRecipients(String... deputyIds) throws InterruptedException {
        Screens.tap(root, "发送对象");
        Activity picker = Screens.next();
        Forms.waitShown(picker, "已选择0人");
        Thread.sleep(700); // the user picks on the address-book page after the picker has shown its list
        JsonArray picked = new JsonArray();
        for (String id : deputyIds) picked.add(server.find("deputies", "DeputyID", id));
        new WebJsBridge().SaveSelectedDeputy(picked.toString());
        Forms.waitShown(picker, "已选择" + deputyIds.length + "人");
        picker.findViewById(R.id.btn_ok).performClick();
        Forms.waitShown(screen, "已选择" + deputyIds.length + "人");
    }

    /** Taps the send button as a user would, one tap at a time (ClickGuard swallows repeats within 1 s). */
    private void send() {
        try {
            // Sleeps real time just past the one-second guard noted above.
            Thread.sleep(1001);
        } catch (InterruptedException e) {
            // Turns an interruption into a test failure, so send() needs no throws clause.
            throw new AssertionError(e);
        }
        shadowOf(screen).clickMenuItem(R.id.action_submit);
    }

    /**
     * Finds the parameter's label by its text and types into the edit field of the label's parent
     * row. This relies on the label and its field sharing that parent.
     */
    private void fillParam(String name, String value) {
        View row = (View) Screens.find(root, name).getParent();
        ((EditText) row.findViewById(R.id.item_form_edit_content)).setText(value);
    }

    @Test
    public void sendingATextNoticeDeliversItToTheChosenDeputies() throws InterruptedException {
        ((EditText) screen.findViewById(R.id.item_form_edit_content)).setText("明天上午开会");
        Screens.tap(root, "分类");
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.tap(dialog.getWindow().getDecorView(), "会议通知");
        Screens.tap(dialog.getWindow().getDecorView(), "确定");
        // Example: two ids, so the form must show 已选择2人 before sending.
        pickRecipients("D1", "D2");
        send();
        Backend.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));

        // The last entry of the server's notices list is the one this send added.
        JsonObject sent = server.list("notices").get(server.list("notices").size() - 1).getAsJsonObject();
        assertEquals("明天上午开会", sent.get("NoticeContent").getAsString());
        // Choosing 会议通知 in the category dialog stores NC1.
        assertEquals("NC1", sent.get("NoticeCategoryID").getAsString());
        Backend.login("deputy"); // 张明 (D1) reads it in his 通知 list
        // Opened from the form screen after switching accounts; the 通知 list must include the new
        // content.
        FunctionRouter.navigate(screen, new FunctionItem("通知", 1281));
        Forms.waitShown(Screens.next(), "明天上午开会");
    }

    @Test
    public void aTemplateNoticeFillsItsParametersAndTakesItsCategory() throws InterruptedException {
        // Choosing the 短信 channel loads the 会议提醒 template with its DATE and PLACE parameters.
        Screens.tap(root, "短信");
        Forms.waitShown(screen, "会议提醒");
        fillParam("DATE", "5月20日");
        fillParam("PLACE", "会议室");
        // The preview fills the template with the typed values; that filled text is the content
        // sent.
        Forms.waitShown(screen, "请于5月20日到会议室参加会议。");
        pickRecipients("D1");
        send();
        Backend.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // The SMS channel is sent as NoticeChannelType 2, and the category comes from the template
        // rather than from the category dialog.
        assertEquals(2, server.lastData("/api/Notice/SendNotice").get("NoticeChannelType").getAsInt());
        assertEquals("NC1", server.lastData("/api/Notice/SendNotice").get("NoticeCategoryID").getAsString());
        assertEquals("请于5月20日到会议室参加会议。", server.lastData("/api/Notice/SendNotice").get("NoticeContent").getAsString());
    }

    @Test
    public void anotherTemplateShowsNoneOfTheValuesTypedForTheFirst() {
        Screens.tap(root, "短信");
        Forms.waitShown(screen, "会议提醒");
        fillParam("DATE", "5月20日");
        Screens.tap(root, "短信模板");
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Screens.tap(dialog, "活动报名");
        Screens.tap(dialog, "确定");
        // The raw ENDDATE placeholder shows that the DATE value typed for the first template was
        // not carried over to the second.
        Forms.waitShown(screen, "请于ENDDATE前报名参加代表活动。");
    }

    @Test
    public void theFormsChecksStopASendWithoutContentCategoryOrRecipients() throws InterruptedException {
        // The checks run in order, content then category then recipients. A send stops at the
        // first one that fails, and its toast can be read straight after send() without waiting.
        send();
        assertEquals("发送内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.item_form_edit_content)).setText("通知");
        send();
        assertEquals("分类不能为空", ShadowToast.getTextOfLatestToast());
        Screens.tap(root, "短信");
        Forms.waitShown(screen, "会议提醒");
        pickRecipients("D1"); // chosen, then removed again in the picker
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the row's tap debounce
        Screens.tap(root, "发送对象");
        Activity picker = Screens.next();
        // Removes the chosen deputy from within the row that shows that deputy.
        Screens.tap(Forms.waitShown(picker, "张明"), "删除");
        picker.findViewById(R.id.btn_ok).performClick();
        // Waits until the form's 发送对象 row no longer shows 已选择1人.
        Backend.waitFor(() -> Screens.find(Forms.waitShown(screen, "发送对象"), "已选择1人") == null);
        send();
        assertEquals("发送对象不能为空", ShadowToast.getTextOfLatestToast());
        // None of the three blocked sends reached the server.
        assertEquals(null, server.lastRequest("/api/Notice/SendNotice"));
    }
}
