/*
 * Checks the self-evaluation flow against a stub server with a logged-in deputy. A test opens the
 * evaluation through the function router, then works question by question: it waits for each
 * title, types a score and remark, and taps next. Submitting from the toolbar menu saves the
 * answers on the server. Other tests check rejected scores, an unknown evaluation and the
 * question-result grid. The helpers read the window's decor view, so any shown text, including
 * dialogs in that window, can be found.
 */
package lib.hz.com.module.evaluation;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.syneren.lib.common.arouter.FunctionRouter;
import com.syneren.lib.common.bean.config.page.FunctionItem;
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

import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelfEvaluationTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        // Each test starts a fresh stub server and logs in as deputy before any screen opens.
        app = RuntimeEnvironment.getApplication();
        server = Backend.start();
        Backend.login("deputy");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void scoringEachQuestionAndSubmittingSavesTheSelfEvaluation() throws Exception {
        // Marks the to-do as open first, so the last assertion shows that submitting closes it.
        server.find("todos", "ID", "T3").addProperty("IsDone", false);
        SelfEvaluationActivity activity = open("E1");

        answer(activity, "参加会议", "1/3", "28", "按时参会");
        activity.findViewById(R.id.tv_next).performClick();
        answer(activity, "提出建议", "2/3", "36", "");
        // On question 2 of 3 the submit item is still hidden; it only appears on the last
        // question.
        assertFalse(menu(activity).findItem(R.id.action_submit).isVisible());
        activity.findViewById(R.id.tv_next).performClick();
        answer(activity, "联系群众", "3/3", "25", "");
        assertTrue(menu(activity).findItem(R.id.action_submit).isVisible());
        Thread.sleep(1100); // the submit menu ignores taps within a second of the last one
        // Runs the submit item's action as a tap would, without a real click on the toolbar.
        menu(activity).performIdentifierAction(R.id.action_submit, 0);
        // Saving goes through the server off the main thread, so the test polls until the screen
        // finishes.
        Backend.waitFor(activity::isFinishing);

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Each answer is looked up by QuestionID in the server's stored answers; a missing record
        // gives null, and get on it would throw.
        assertEquals(28, saved("Q1").get("SelfScore").getAsInt());
        assertEquals("按时参会", saved("Q1").get("Remark").getAsString());
        assertEquals(36, saved("Q2").get("SelfScore").getAsInt());
        assertEquals(25, saved("Q3").get("SelfScore").getAsInt());
        assertTrue(server.find("todos", "ID", "T3").get("IsDone").getAsBoolean());
    }

    @Test
    public void aScoreMustBeGivenAndStayWithinItsLimits() {
        SelfEvaluationActivity activity = open("E1");
        // Each pair is a typed score and the toast that next must show: an empty entry and a lone
        // dot both count as unanswered; 31 is over the 30.0 limit; -1 is under 0.0.
        String[][] cases = {{"", "请先完成该项自评"}, {".", "请先完成该项自评"}, {"31", "评分不能超过30.0"}, {"-1", "评分不能低于0.0"}};
        for (String[] c : cases) {
            answer(activity, "参加会议", "1/3", c[0], "");
            activity.findViewById(R.id.tv_next).performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // After all four rejected tries the first question's title is still shown, so next never
        // moved on.
        assertNotNull(Screens.find(root(activity), "参加会议"));
        // None of the rejected scores reached the server's save endpoint.
        assertNull(server.lastRequest("/api/AggrToDo/SaveSelfEstimate"));
    }

    @Test
    public void anUnknownEvaluationShowsTheError() {
        SelfEvaluationActivity activity = open("E9");
        // The load fails asynchronously, so the test waits for the retry text before checking that
        // no next-question control is shown.
        Backend.waitFor(() -> Screens.find(root(activity), "加载失败，点击重试") != null);
        assertNull(Screens.find(root(activity), "下一题"));
    }

    @Test
    public void questionResultListOpensByItsClass() {
        // Built directly from an explicit intent, without the router or the stub server.
        QuestionResultActivity activity = Robolectric.buildActivity(QuestionResultActivity.class, new Intent(app, QuestionResultActivity.class)).setup().get();
        GridView grid = activity.findViewById(R.id.grid_view);
        // The grid holds 10 entries; performItemClick at position 2 must put 2 under Data in the
        // result and finish the screen.
        assertEquals(10, grid.getAdapter().getCount());
        grid.performItemClick(null, 2, 2);
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("Data", -1));
        assertTrue(activity.isFinishing());
    }

    /** Opens the self-evaluation as the function grid does (function type 1795 with the item's id). */
    private SelfEvaluationActivity open(String id) {
        // The router starts the activity; Screens.next then waits for that start and creates the
        // screen from its intent.
        FunctionRouter.navigate(app, new FunctionItem(null, 1795, id));
        synchronized (server) { // the stand-in answers only after a frame has passed and made the toolbar menu
            SelfEvaluationActivity activity = Screens.next();
            // Moves the main looper clock 100 ms while the lock is still held, so the first frame
            // runs before any answer is let through.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return activity;
        }
    }

    /** Waits for the page of this question, checks its number, and types the score and remark. */
    private static void answer(SelfEvaluationActivity activity, String title, String page, String score, String remark) {
        // Questions load asynchronously, so the title is polled before the page number is checked.
        Backend.waitFor(() -> Screens.find(root(activity), title) != null);
        assertNotNull(Screens.find(root(activity), page));
        ((EditText) activity.findViewById(R.id.edt_self_score)).setText(score);
        ((EditText) activity.findViewById(R.id.edt_remark)).setText(remark);
    }

    /**
     * The submit item lives on the Toolbar's own menu, so it is read from there rather than from
     * the options menu.
     */
    private static Menu menu(SelfEvaluationActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    private static View root(SelfEvaluationActivity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * Reads the server's stored self-evaluation answer for that question, or null if none was
     * saved.
     */
    private JsonObject saved(String questionId) {
        return server.find("selfEstimateAnswers", "QuestionID", questionId);
    }
}
