package com.syneren.module.proposal;

import android.app.Activity;
import android.app.Application;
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

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        String token = server.openSession("deputy", 1);
        SharedPrefs.putString("Token", token);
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
        assertTrue(shown, shown.contains("关于加强社区养老服务的建议") && shown.contains("领衔人: 陈静") && shown.contains("分类: 社会民生/养老服务"));
        assertFalse("others' proposals stay out", shown.contains("关于优化公交线路的建议"));

        shadowOf(list).clickMenuItem(R.id.action_search);
        FragmentActivity filter = Screens.next();
        waitShown(filter, "第三次会议");
        assertTrue(Screens.texts(root(filter)).contains("第十届"));
        ((EditText) filter.findViewById(R.id.et_search)).setText("养老");
        filter.findViewById(R.id.btn_ok).performClick();
        Backend.waitFor(filter::isFinishing);
        ((SmartRefreshLayout) list.findViewById(LibResources.IdRes.smart_refresh_layout_view)).autoRefresh();
        Backend.waitFor(() -> Screens.find(root(list), "关于加快老旧小区加装电梯的议案") == null);
        assertTrue(Screens.texts(root(list)).contains("关于加强社区养老服务的建议"));
        assertEquals("M10-3", server.lastData("/Api/ProposalManage/Proposal/GetProposalPage").get("TermMeetingID").getAsString());
    }

    @Test
    public void detailShowsStepsBaseInfoHandlingAndEvaluation() {
        FunctionRouter.navigate(app, new FunctionItem("我的议案建议", 275));
        Activity list = Screens.next();
        waitShown(list, "关于加强社区养老服务的建议");
        Screens.tap(root(list), "关于加强社区养老服务的建议");
        ProposalDetailActivity detail = next();
        waitShown(detail, "复审");
        waitShown(detail, "2024-01-18");
        String shown = Screens.texts(root(detail));
        assertTrue(shown, shown.contains("张明") && shown.contains("陈静") && shown.contains("社会民生/养老服务") && shown.contains("答复函.pdf"));

        Screens.tap(root(detail), "陈静");
        waitShown(detail, "南湖区人民医院");

        Screens.tap(root(detail), "承办情况");
        waitShown(detail, "办理进度(2)");
        assertTrue(Screens.texts(root(detail)).contains("王芳"));
        Screens.tap(root(detail), "办理进度(2)");
        Activity progress = Screens.next();
        waitShown(progress, "已实地走访三个社区");
    }

    /** The screen the app opens next (ARouter starts it after its interceptors, off the main thread). */
    private <A extends Activity> A next() {
        Backend.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return Screens.next();
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Waits until the screen, drawn as the device would, shows text. */
    private static void waitShown(Activity a, String text) {
        try {
            Backend.waitFor(() -> {
            View v = root(a);
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 1080, 1920);
            v.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
            return Screens.find(v, text) != null;
        });
        } catch (AssertionError e) {
            throw new AssertionError("not shown: " + text + " in\n" + Screens.texts(root(a)));
        }
    }
}
