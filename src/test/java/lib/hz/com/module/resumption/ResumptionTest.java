/*
 * Checks the performance archive and assessment screens, each reached by routing a function type
 * through FunctionRouter as a given user. Tests compare the joined screen texts (lines separated
 * by "\n") with expected content and read the request bodies the StubServer recorded to confirm
 * which IDs the screens sent. Some tests change the server's data first, such as the published
 * flag or the method file path, to reach the empty or refused states. The server is started in a
 * field initialiser, and JUnit builds a new instance for each test, so each test gets a fresh
 * server that @After stops.
 */
package lib.hz.com.module.resumption;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.syneren.lib.common.R;
import com.syneren.lib.common.ui.activity.DocumentViewActivity;

import com.syneren.lib.common.arouter.FunctionRouter;
import com.syneren.lib.common.bean.config.page.FunctionItem;
import com.syneren.test.Backend;
import com.syneren.test.Forms;
import com.syneren.test.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResumptionTest {

    private final StubServer server = Backend.start();

    @After
    public void stop() {
        Screens.closeAll();
        server.stop();
    }

    /** Opens the function grid's item of this type as the given user and shows the screen it opens. */
    private static Activity open(String user, int type) {
        Backend.login(user);
        // The title is left empty; only the type selects which screen opens.
        FunctionRouter.navigate(Robolectric.buildActivity(Activity.class).setup().get(), new FunctionItem("", type));
        return Screens.next();
    }

    /** The texts of the dialog shown last, once it shows text. */
    private static String dialog(String text) {
        // Waits until the newest dialog contains the text, then returns all of its texts joined,
        // so callers can check further content.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        return Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void myArchiveShowsItsProposalsAndActivities() throws Exception {
        Backend.login("deputy");
        Activity grid = Robolectric.buildActivity(Activity.class).setup().get();
        FunctionRouter.navigate(grid, new FunctionItem("履职档案", 1793));
        Activity archive = Screens.next();
        View root = Forms.waitShown(archive, "提出议案建议");
        assertTrue(Screens.texts(root).contains("代表小组活动"));
        // The default year shows no inspection entry; it appears only after another year is chosen
        // below.
        assertFalse(Screens.texts(root).contains("视察调研"));

        Screens.tap(root, "提出议案建议");
        View proposals = Forms.waitShown(Screens.next(), "关于加快老旧小区加装电梯的建议");
        assertTrue(Screens.texts(proposals).contains("区住建局"));
        // Opening proposals sends the archive's ID, RS1, to the detail endpoint.
        assertEquals("RS1", server.lastData("/api/ResumptionManage/Resumption/GetProposalDetail").get("ResumptionID").getAsString());

        Screens.tap(root, "参加代表小组活动");
        Forms.waitShown(Screens.next(), "第一代表小组进站接待选民");

        // the year menu fetches the term years on its first tap and offers them on the next
        shadowOf(archive).clickMenuItem(R.id.menu_more);
        Backend.waitFor(() -> server.lastRequest("/api/ResumptionManage/Resumption/MoreYearList") != null);
        // Waits in wall-clock time and not on the looper clock; the idle after it runs what the
        // fetch posted to the main thread before the menu is tapped again.
        Thread.sleep(1100);
        shadowOf(getMainLooper()).idle();
        shadowOf(archive).clickMenuItem(R.id.menu_more);
        dialog("2023");
        Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "2023");
        Forms.waitShown(archive, "参加视察调研");
        // Choosing the year reloads the archive with that year's ID.
        assertEquals("TY2023", server.lastData("/api/ResumptionManage/Resumption/GetResumptionList").get("TermYearID").getAsString());
    }

    @Test
    public void adminOpensADeputysArchive() {
        View deputies = Forms.waitShown(open("admin", 1799), "张丽");
        // header: 4 deputies with 3 records in all; then each deputy's count
        assertTrue(Screens.texts(deputies).contains("4\n3\n张明\n2\n张丽\n1\n"));
        Screens.tap(deputies, "张丽");
        Forms.waitShown(Screens.next(), "参加专题视察");
        // Tapping a name opens that deputy's archive, requested with their term ID.
        assertEquals("DT2", server.lastData("/api/ResumptionManage/Resumption/GetResumptionList").get("DeputyTermID").getAsString());
    }

    @Test
    public void theRankingListsDeputiesByScore() {
        View ranking = Forms.waitShown(open("deputy", 1794), "第3名");
        // Names are listed by total score from highest to lowest: 95, 82, 70.
        assertTrue(Screens.texts(ranking).contains("张丽\n第1名\n总得分:95\n张明\n第2名\n总得分:82\n赵强\n第3名\n总得分:70"));
    }

    @Test
    public void myScoreOpensTheMethodAndTheDetails() {
        View charts = Forms.waitShown(open("deputy", 1800), "得分:70");
        assertTrue(Screens.texts(charts).contains("张明\n2\n82\n评估办法\n得分明细\n张丽\n得分:95\n张明\n得分:82"));

        Screens.tap(charts, "评估办法");
        Screens.next(); // AssessmentDocActivity hands the method's path to the document viewer
        // (AttachmentsTest follows the viewer on: the X5 SDK initialises once per process)
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent it returns, unlike the peek above.
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DocumentViewActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer's Url ends with the method's file path from the server data.
        assertTrue(viewer.getStringExtra("Url").endsWith("/EstimateManage/Files/method.pdf"));

        Screens.tap(charts, "得分明细");
        View detail = Forms.waitShown(Screens.next(), "82分");
        assertTrue(Screens.texts(detail).contains("良好\n良好\n一、参加会议\n40.0分\n出席区十届人大四次会议\n+40.0"));
        Screens.tap(detail, "缺席集中接待日");
        // Tapping a deduction item opens a dialog with its reason and date, fetched by the item's
        // ID checked below.
        assertTrue(dialog("未请假").contains("2024-05-20"));
        assertEquals("ED3", server.lastData("/api/Estimate/GetEstimateItemDetailDesc").get("EstimateDeputyItemID").getAsString());
        // The info icon shows the scoring rules in a dialog.
        detail.findViewById(R.id.iv_info).performClick();
        dialog("出席一次全体会议得20分，缺席一次扣10分");
    }

    @Test
    public void unpublishedResultsAndAMissingMethodAreShown() {
        // Turning off the published flag makes the ranking show the not-published notice instead
        // of names.
        server.data().getAsJsonObject("estimateConfig").addProperty("IsPublished", false);
        Forms.waitShown(open("deputy", 1794), "评估结果尚未公布");

        server.data().getAsJsonObject("estimateConfig").addProperty("IsPublished", true);
        // An empty method path makes the method button start nothing and the method screen (type
        // 1796) show that no method exists.
        server.data().getAsJsonObject("estimateConfig").addProperty("FilePath", "");
        View charts = Forms.waitShown(open("deputy", 1800), "得分:82");
        Screens.tap(charts, "评估办法");
        shadowOf(getMainLooper()).idle();
        // After idling, nothing queued to start proves the tap opened no viewer.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        Forms.waitShown(open("deputy", 1796), "暂无评估办法");
    }

    @Test
    public void aUserWhoIsNotAssessedHasNoScore() {
        View charts = Forms.waitShown(open("admin", 1800), "得分:82");
        // The admin has no own score row, so the list holds only other users' scores.
        assertFalse(Screens.texts(charts).contains("张明\n2\n82"));
        Screens.tap(charts, "得分明细");
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // Type 1797 tells a user who is not assessed why no score exists.
        View detail = Forms.waitShown(open("admin", 1797), "您非列入评估对象，无法评估！");
        assertTrue(Screens.texts(detail).contains("未列入评估"));
    }
}
