/*
 * Robolectric tests drive the search feature end to end against a fresh stub backend, logged in as
 * the "deputy" seed user. Each test opens search from the home tab, submits a keyword through the
 * editor's send action, and then checks the grouped results, the full per-category list, the
 * detail screens and the intents they start. Screens are taken in the order the app starts them,
 * and every wait runs the main looper through Backend.waitFor, because results arrive from
 * background calls.
 */
package com.syneren.module.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.syneren.lib.common.ui.activity.ContainerActivity;
import com.syneren.module.home.activity.NewsDetailActivity;
import com.syneren.test.Backend;
import com.syneren.test.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // a tall screen: all results are laid out
public class SearchTest {
    /**
     * Replaced in every setUp; the tests read the requests the app sent through its lastData.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // Must come before login, since Backend.start points the app's domain at this server and
        // login goes through the app's own repository.
        server = Backend.start();
        Backend.login("deputy");
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        server.stop();
    }

    /** The home tab's search box opens the search screen; waits for its categories. */
    private Activity openSearch() {
        ContainerActivity.start(RuntimeEnvironment.getApplication(), "/module_home/fragment/home", null);
        Screens.next().findViewById(R.id.tv_search).performClick();
        Activity search = Screens.next();
        // The category label appearing means the search screen has loaded from the stub, so typing
        // can start.
        Backend.waitFor(() -> Screens.find(search.getWindow().getDecorView(), "议案建议") != null);
        return search;
    }

    /**
     * Search starts from the keyboard's send action, not from text changes, so the text is set
     * first and IME_ACTION_SEND is fired after it.
     */
    private static void type(Activity screen, String keyword) {
        EditText box = screen.findViewById(R.id.et_search);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    @Test
    public void keywordGivesGroupedResultsThenMoreAndANewsItem() {
        Activity search = openSearch();
        type(search, "南湖区");
        // The results screen's root is captured once and reused later, after other screens have
        // opened on top of it.
        View all = Screens.next().getWindow().getDecorView();
        Backend.waitFor(() -> Screens.find(all, "南湖区召开人大代表建议交办会") != null);
        String shown = Screens.texts(all);
        // Expects the deputy heading and the first matching deputy as consecutive lines; the
        // second deputy and the notices category must not show in the grouped view.
        assertTrue(shown.contains("代表\n张明\n"));
        assertTrue(shown.contains("新闻动态"));
        assertFalse(shown.contains("孙建"));
        assertFalse(shown.contains("通知公告"));

        // Opens the full deputy list, which sends its own request carrying the same keyword.
        Screens.tap(all, "查看更多");
        View deputies = Screens.next().getWindow().getDecorView();
        Backend.waitFor(() -> Screens.find(deputies, "孙建") != null);
        assertEquals("南湖区", server.lastData("/api/AggregatedManage/AggrSearch/SearchDeputy").get("keyword").getAsString());

        // a deputy: detail with call and SMS
        Screens.tap(deputies, "孙建");
        Activity deputy = Screens.next();
        Backend.waitFor(() -> Screens.find(deputy.getWindow().getDecorView(), "13800000013") != null);
        assertTrue(Screens.texts(deputy.getWindow().getDecorView()).contains("南湖区建设集团总经理"));
        deputy.findViewById(R.id.view_phone).performClick();
        // Each getNextStartedActivity call takes one started intent, so the call tap must be
        // checked before the SMS tap.
        assertEquals("tel:13800000013", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        deputy.findViewById(R.id.view_msg).performClick();
        assertEquals("smsto:13800000013", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        // Advances the clock a second so work delayed by the earlier taps has run before the
        // results screen is tapped again.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.tap(all, "南湖区召开人大代表建议交办会");
        Screens.next();
        // The news detail is expected as the second screen started after the tap, and its Url
        // carries the news ID.
        NewsDetailActivity news = Screens.next();
        assertTrue(news.getIntent().getStringExtra("Url").contains("NewsID=N3"));
    }

    @Test
    public void proposalAndActivityResultsOpenTheirDetails() {
        type(openSearch(), "社区");
        View all = Screens.next().getWindow().getDecorView();
        Backend.waitFor(() -> Screens.find(all, "走访社区选民") != null);
        Screens.tap(all, "关于加强社区养老服务的建议");
        // The proposal detail reads ProposalID while the activity-record detail reads id.
        assertEquals("P1", started("ProposalDetailActivity").getStringExtra("ProposalID"));
        Screens.tap(all, "走访社区选民");
        assertEquals("A3", started("ActiveRecordDetailsActivity").getStringExtra("id"));
    }

    /** The next screen the app starts, which must be the named activity. */
    private static Intent started(String activity) {
        // A one-element array lets the lambda keep the intent it polled, since a lambda can only
        // capture effectively final locals; each poll consumes one started intent.
        Intent[] next = new Intent[1];
        Backend.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The intent's text is the failure message, so a wrong screen is named in the report.
        assertTrue(next[0].toString(), next[0].getComponent().getClassName().endsWith("." + activity));
        return next[0];
    }

    @Test
    public void searchChecks() {
        Activity search = openSearch();
        // a blank keyword opens nothing
        type(search, "   ");
        // Running the looper first means that any screen the blank keyword started would already
        // be queued; null proves none was.
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // no hits: the empty state says so
        type(search, "不存在的词");
        View all = Screens.next().getWindow().getDecorView();
        Backend.waitFor(() -> Screens.find(all, "没有找到相关结果") != null);
    }
}
