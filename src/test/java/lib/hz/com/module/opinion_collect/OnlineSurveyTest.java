/*
 * Drives the project-collection survey end to end under Robolectric. Setup starts a StubServer,
 * logs in as "deputy", routes function type 5121 from a bare activity, taps the collection entry
 * in the survey list and waits for its form. Each test then either fills and submits the form and
 * reads back the reply the server stored, or leaves fields wrong and checks that the toast blocks
 * the request. Teardown closes every screen before stopping the server.
 */
package lib.hz.com.module.opinion_collect;

import android.app.Activity;
import android.app.Dialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syneren.lib.common.arouter.FunctionRouter;
import com.syneren.lib.common.bean.config.page.FunctionItem;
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

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class OnlineSurveyTest {

    private StubServer server;
    private Activity survey;

    /** Opens 在线调查 from the grid and the project collection from its list. */
    @Before
    public void openProjectCollection() {
        server = Backend.start();
        Backend.login("deputy");
        // This activity only gives FunctionRouter a context to start from; nothing is read from
        // it.
        Activity grid = Robolectric.buildActivity(Activity.class).setup().get();
        FunctionRouter.navigate(grid, new FunctionItem("在线调查", 5121));
        Activity list = Screens.next();
        // Waiting for a known entry shows the list has loaded, so the following tap finds its
        // target.
        Forms.waitShown(list, "老旧小区加装电梯议题讨论");
        Screens.tap(list.getWindow().getDecorView(), "2024年民生实事项目征集");
        survey = Screens.next();
        // The group row label appearing means the form is laid out, so the tests can edit its rows
        // at once.
        Forms.waitShown(survey, "所在代表小组");
    }

    @After
    public void stop() {
        Screens.closeAll();
        server.stop();
    }

    @Test
    public void aFilledProjectFormIsStoredAsTheUsersReply() {
        Forms.editRow(survey, "项目名称", "社区食堂");
        Forms.editRow(survey, "项目内容", "为老人提供午餐");
        Forms.editRow(survey, "项目提出理由", "老人多");
        Forms.editRow(survey, "联系人", "张明");
        Forms.editRow(survey, "联系电话", "13800000001");
        Screens.tap(survey.getWindow().getDecorView(), "所在代表小组");
        // The group picker is a dialog whose options arrive later, so the test waits until the
        // newest dialog is showing and holds the option; tapping earlier would find nothing.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "第二代表小组") != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.tap(dialog.getWindow().getDecorView(), "第二代表小组");
        Screens.tap(dialog.getWindow().getDecorView(), "确定");
        survey.findViewById(R.id.btn_sumbit).performClick();
        Backend.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        // Index 1 is taken because the submitted reply follows an entry the list already holds.
        JsonObject reply = server.list("collectReplies").get(1).getAsJsonObject();
        assertEquals("C1D1", reply.get("CollectDetailID").getAsString());
        // ReplyContent carries the whole project form as a JSON string, so it is parsed a second
        // time.
        JsonObject project = new JsonParser().parse(reply.get("ReplyContent").getAsString()).getAsJsonObject();
        assertEquals("社区食堂", project.get("ProjectName").getAsString());
        // The group is saved by its ID, and "G2" matches the second group tapped in the picker.
        assertEquals("G2", project.get("GroupID").getAsString());
    }

    @Test
    public void requiredFieldsAndThePhoneFormatStopTheSubmit() {
        // With every field empty, the toast names the project name, the first field checked.
        survey.findViewById(R.id.btn_sumbit).performClick();
        assertEquals("项目名称不可为空", ShadowToast.getTextOfLatestToast());
        Forms.editRow(survey, "项目名称", "社区食堂");
        Forms.editRow(survey, "项目内容", "午餐");
        Forms.editRow(survey, "项目提出理由", "老人多");
        Forms.editRow(survey, "联系人", "张明");
        // Every other field is valid here, so the five-digit phone number is the only cause of the
        // second refusal.
        Forms.editRow(survey, "联系电话", "12345");
        survey.findViewById(R.id.btn_sumbit).performClick();
        assertEquals("请输入正确的联系电话", ShadowToast.getTextOfLatestToast());
        // Neither refused click reached the save endpoint.
        assertNull(server.lastRequest("/Api/Collect/SaveCollectReply"));
    }
}
