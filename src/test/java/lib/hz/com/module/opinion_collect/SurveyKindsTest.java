/*
 * Opens each other survey kind from the survey list and checks what its screen sends and shows: a
 * draft-law clause opinion, a topic comment with the "only mine" filter, a vote with its result,
 * and the suggestion box reached from the toolbar menu. Setup starts the StubServer, logs in,
 * routes function type 5121 and waits for the list; the open helper waits out the list's tap
 * debounce before each tap, so one test can open several kinds in turn. Replies are read back from
 * the server's "collectReplies" and "suggestionReplies" lists, and refusals are checked through
 * the latest toast and the absence of any save request.
 */
package lib.hz.com.module.opinion_collect;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import lib.hz.com.module.opinion_collect.activity.SubmitOpinionActivity;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Draft-law opinions, topic discussion, voting and the suggestion box, each opened from the survey list. */
@RunWith(RobolectricTestRunner.class)
public class SurveyKindsTest {

    private StubServer server;
    private Activity list;

    @Before
    public void openList() {
        server = Backend.start();
        Backend.login("deputy");
        FunctionRouter.navigate(Robolectric.buildActivity(Activity.class).setup().get(), new FunctionItem("在线调查", 5121));
        list = Screens.next();
        // A known title appearing shows the list has loaded before any test taps it.
        Forms.waitShown(list, "年度重点工作网上投票");
    }

    @After
    public void stop() {
        Screens.closeAll();
        server.stop();
    }

    /**
     * Taps a title in the list and returns the next screen once the given text shows on it; the
     * idle first moves the looper clock 600 ms, so repeated calls in one test are not dropped.
     */
    private Activity open(String title, String shown) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // past the list's tap debounce
        Screens.tap(list.getWindow().getDecorView(), title);
        Activity a = Screens.next();
        Forms.waitShown(a, shown);
        return a;
    }

    /**
     * Waits for any toast text, so it serves both for success and for refusals such as the
     * out-of-time message.
     */
    private static void saved(String toast) {
        Backend.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private JsonObject lastReply() {
        // The newest reply is the last element, whatever the list held before.
        return server.list("collectReplies").get(server.list("collectReplies").size() - 1).getAsJsonObject();
    }

    private static EditText rowEdit(Activity a, int row) {
        // getChildAt counts laid-out rows, so the index is a position among the rows on screen: 0
        // is the first, 1 the second.
        return ((RecyclerView) a.findViewById(R.id.recycler_view)).getChildAt(row).findViewById(R.id.ed_opinion);
    }

    @Test
    public void aDraftLawClauseTakesAnOpinion() {
        Activity laws = open("物业管理条例", "第二条");
        // Adding an opinion opens an editor with a cancel button; waiting for "取消" proves it is
        // there before text is typed.
        Screens.tap(laws.getWindow().getDecorView(), "添加意见");
        Forms.waitShown(laws, "取消");
        rowEdit(laws, 0).setText("应明确业主委员会职责");
        Screens.tap(laws.getWindow().getDecorView(), "提交");
        saved("提交成功");
        // After a save the button reads "修改意见", which shows the clause now holds an opinion.
        Forms.waitShown(laws, "修改意见");

        assertEquals("C2D1", lastReply().get("CollectDetailID").getAsString());
        // Unlike the project form, a clause opinion is stored as plain text in ReplyContent.
        assertEquals("应明确业主委员会职责", lastReply().get("ReplyContent").getAsString());
    }

    @Test
    public void aTopicTakesACommentAndShowsOnlyMine() {
        Activity topic = open("老旧小区加装电梯议题讨论", "建议按楼层分摊。");
        ((EditText) topic.findViewById(R.id.ed_opinion)).setText("一楼住户少分摊");
        topic.findViewById(R.id.btn_send).performClick();
        saved("提交成功");
        // The view found here is kept and re-read after the filter changes, so the later checks
        // see the same list.
        View v = Forms.waitShown(topic, "一楼住户少分摊");
        assertTrue(Screens.texts(v).contains("建议按楼层分摊。"));

        // The filter hides other users' comments and changes the button text to "查看全部".
        topic.findViewById(R.id.btn_only).performClick();
        Forms.waitShown(topic, "查看全部");
        assertFalse(Screens.texts(v).contains("建议按楼层分摊。"));
        assertTrue(Screens.texts(v).contains("一楼住户少分摊"));
        assertEquals("C3D1", lastReply().get("CollectDetailID").getAsString());

        // a reply sent while filtered reloads the topic; the filter stays on
        ((EditText) topic.findViewById(R.id.ed_opinion)).setText("加装费用公示");
        topic.findViewById(R.id.btn_send).performClick();
        Forms.waitShown(topic, "加装费用公示");
        assertFalse(Screens.texts(v).contains("建议按楼层分摊。"));
        assertTrue(Screens.texts(v).contains("查看全部"));
    }

    @Test
    public void aVoteIsCastAndTheResultsShown() {
        Activity vote = open("年度重点工作网上投票", "停车难");
        Screens.find(vote.getWindow().getDecorView(), "停车难").performClick();
        vote.findViewById(R.id.btn_submit).performClick();
        saved("提交成功");
        // With one vote cast, the total reads one voter and the chosen option 100%.
        View v = Forms.waitShown(vote, "投票结果(总数1人)");
        assertTrue(Screens.texts(v).contains("100%"));
        assertEquals("C4D1", lastReply().get("CollectDetailID").getAsString());
        // The choice is stored as the string "1" and no JSON object.
        assertEquals("1", lastReply().get("ReplyContent").getAsString());
    }

    private Activity openBox() {
        // The box menu item is only clicked once the list has made it visible.
        Backend.waitFor(() -> ((Toolbar) list.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_box).isVisible());
        shadowOf(list).clickMenuItem(R.id.action_box);
        Activity box = Screens.next(SubmitOpinionActivity.class);
        Forms.waitShown(box, "对代表履职的建议");
        return box;
    }

    @Test
    public void theSuggestionBoxOpensFromTheListMenu() {
        Activity box = openBox();
        rowEdit(box, 1).setText("多开代表接待日");
        box.findViewById(R.id.btn_submit).performClick();
        saved("提交成功");
        // A successful submit finishes the box screen.
        assertTrue(box.isFinishing());
        // Suggestion-box answers go to their own list, keyed by the question ID; "S2" is the
        // question in row 1.
        JsonObject reply = server.list("suggestionReplies").get(0).getAsJsonObject();
        assertEquals("S2", reply.get("ID").getAsString());
        assertEquals("多开代表接待日", reply.get("Content").getAsString());
    }

    @Test
    public void emptyAnswersAreNotSent() {
        Activity laws = open("物业管理条例", "第二条");
        Screens.tap(laws.getWindow().getDecorView(), "添加意见");
        // waitShown returns the view holding "取消", and the submit tap is made inside it.
        Screens.tap(Forms.waitShown(laws, "取消"), "提交");
        assertEquals("请先输入内容，再提交！", ShadowToast.getTextOfLatestToast());
        open("老旧小区加装电梯议题讨论", "建议按楼层分摊。").findViewById(R.id.btn_send).performClick();
        assertEquals("请先输入评论，再发表！", ShadowToast.getTextOfLatestToast());
        open("年度重点工作网上投票", "停车难").findViewById(R.id.btn_submit).performClick();
        // An unanswered vote names its first item as missing.
        assertEquals("第1项还未选择，请选择！", ShadowToast.getTextOfLatestToast());
        openBox().findViewById(R.id.btn_submit).performClick();
        assertEquals("请填写意见", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("/Api/Collect/SaveCollectReply"));
        assertNull(server.lastRequest("/Api/Collect/SaveSuggestionReply"));
    }

    @Test
    public void surveysOutOfTheirTimeSayWhy() {
        Activity topic = open("老旧小区加装电梯议题讨论", "建议按楼层分摊。");
        // The topic's status is changed after the screen opened, so the refusal comes from the
        // send and not from opening.
        server.find("collects", "ID", "C3").addProperty("Status", 300);
        ((EditText) topic.findViewById(R.id.ed_opinion)).setText("一楼住户少分摊");
        topic.findViewById(R.id.btn_send).performClick();
        saved("调查不在进行中");
        // The one stored reply is the one the list held before, so the refused comment was not
        // saved.
        assertEquals(1, server.list("collectReplies").size());

        // With this status, opening the collection shows the not-started notice instead of the
        // form.
        server.find("collects", "ID", "C1").addProperty("Status", 100);
        open("2024年民生实事项目征集", "项目征集未开始！");
        // The other year's collection only appears after switching the list filter to "所有".
        Screens.tap(list.getWindow().getDecorView(), "所有");
        Forms.waitShown(list, "2023年民生实事项目征集");
        open("2023年民生实事项目征集", "项目征集已结束！");
    }
}
