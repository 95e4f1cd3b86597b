/*
 * Tests commenting on news item N1 against a stub backend. openNews optionally stores a session
 * token for the seeded deputy, builds the News from the server's seeded record and routes to it as
 * the news lists do. comment taps the add button, types into the editor and confirms. The tests
 * read the server's newsComments collection for what was saved and the latest toast for what was
 * refused; tearDown closes all screens before stopping the server.
 */
package com.syneren.module.home;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syneren.lib.common.arouter.FunctionRouter;
import com.syneren.lib.common.data.http.response.ResponseParser;
import com.syneren.lib.log.SharedPrefs;
import com.syneren.module.common.bean.News;
import com.syneren.module.home.activity.NewsDetailActivity;
import com.syneren.test.Backend;
import com.syneren.test.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

@RunWith(RobolectricTestRunner.class)
public class NewsCommentTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        server.stop();
    }

    /** Opens news N1 as the news lists do (function type 1032), logged in as the seeded deputy or not. */
    private NewsDetailActivity openNews(boolean loggedIn) {
        if (loggedIn) {
            // The session token from the stub server is stored under the Token preference, as
            // after a login.
            SharedPrefs.putString("Token", server.openSession("deputy", 1));
        }
        // The seeded N1 record is parsed with the app's own Gson, so its fields map as they do in
        // the app's responses.
        News news = ResponseParser.GSON.fromJson(server.find("news", "NewsID", "N1"), News.class);
        FunctionRouter.navigate(RuntimeEnvironment.getApplication(), news);
        return Screens.next();
    }

    /** Taps "add comment", types the text into the editor and confirms; returns the editor. */
    private Activity comment(NewsDetailActivity detail, String text) {
        View add = detail.findViewById(R.id.fbtn_add);
        // Advances the main looper by one second before waiting, so work the detail screen posts
        // with a delay can show the add button.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Backend.waitFor(() -> add.getVisibility() == View.VISIBLE);
        add.performClick();
        Activity editor = Screens.next();
        ((EditText) editor.findViewById(R.id.et_content)).setText(text);
        editor.findViewById(R.id.btn_confirm).performClick();
        return editor;
    }

    @Test
    public void commentIsSavedAndListed() {
        NewsDetailActivity detail = openNews(true);
        comment(detail, "建议多报道基层代表的履职故事");
        // Saving happens asynchronously, so the server's collection is polled until the comment
        // appears.
        Backend.waitFor(() -> server.find("newsComments", "CommentContent", "建议多报道基层代表的履职故事") != null);
        // The comment is stored with the name of the logged-in deputy.
        assertEquals("张明", server.find("newsComments", "CommentContent", "建议多报道基层代表的履职故事").get("DeputyName").getAsString());

        detail.findViewById(R.id.fbtn_look).performClick();
        View list = Screens.next().getWindow().getDecorView();
        // The list shows the new comment beside one that was already seeded.
        Backend.waitFor(() -> Screens.find(list, "建议多报道基层代表的履职故事") != null && Screens.find(list, "会议内容很充实。") != null);
        assertTrue(Screens.texts(list).contains("张明"));
    }

    @Test
    public void commentChecks() {
        // the editor keeps at most 500 characters
        NewsDetailActivity detail = openNews(true);
        StringBuilder longText = new StringBuilder();
        // 60 × 10 characters = 600, which is 100 more than the editor keeps.
        for (int i = 0; i < 60; i++) {
            longText.append("一二三四五六七八九十");
        }
        Activity editor = comment(detail, longText.toString());
        assertEquals(500, ((EditText) editor.findViewById(R.id.et_content)).getText().length());
        assertEquals("500/500", ((TextView) editor.findViewById(R.id.tv_count)).getText().toString());
        // The count reaching 2 shows that the shortened comment was saved before the next one is
        // tried.
        Backend.waitFor(() -> server.list("newsComments").size() == 2);

        // an empty comment is refused by the server, and the app shows why
        comment(detail, "");
        Backend.waitFor(() -> "评论内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        // Still 2: the empty comment added nothing.
        assertEquals(2, server.list("newsComments").size());

        // without login neither button is offered
        SharedPrefs.remove("Token");
        NewsDetailActivity guest = openNews(false);
        // Checking for not VISIBLE accepts either GONE or INVISIBLE.
        assertNotEquals(View.VISIBLE, guest.findViewById(R.id.fbtn_add).getVisibility());
        assertNotEquals(View.VISIBLE, guest.findViewById(R.id.fbtn_look).getVisibility());
    }
}
