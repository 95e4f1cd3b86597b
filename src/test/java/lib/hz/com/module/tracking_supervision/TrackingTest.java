package lib.hz.com.module.tracking_supervision;

import android.app.Activity;
import android.view.View;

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
import org.robolectric.shadows.ShadowToast;

import lib.hz.com.module.tracking_supervision.activity.AddSuggestActivity;
import lib.hz.com.module.tracking_supervision.activity.ProjectSupervisionDetailActivity;
import lib.hz.com.module.tracking_supervision.activity.ProjectSupervisionSuggestActivity;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrackingTest {

    private static final String ADD = "/api/FollowingManage/Following/SaveFollowingSuggestAdd";
    private final StubServer server = Backend.start();

    @After
    public void stop() {
        Screens.closeAll();
        server.stop();
    }

    @Test
    public void projectsOpenTheirProgrammesAndTakeARequiredSuggestion() throws Exception {
        Backend.login("admin");
        Activity grid = Robolectric.buildActivity(Activity.class).setup().get();
        FunctionRouter.navigate(grid, new FunctionItem("项目跟踪", 5377));
        View list = Forms.waitShown(Screens.next(), "2024年老旧小区改造提升工程");
        assertTrue(Screens.texts(list).contains("城区停车场建设项目"));

        Screens.tap(list, "2024年老旧小区改造提升工程");
        View detail = Forms.waitShown(Screens.next(ProjectSupervisionDetailActivity.class), "东苑小区雨污管网改造");
        assertTrue(Screens.texts(detail).contains("意见建议（1）"));

        Screens.tap(detail, "意见建议（1）");
        ProjectSupervisionSuggestActivity suggests = Screens.next(ProjectSupervisionSuggestActivity.class);
        Forms.waitShown(suggests, "施工期间注意夜间噪音。");
        Thread.sleep(1100); // past ClickGuard's rapid-click window
        shadowOf(suggests).clickMenuItem(R.id.action_add_suggest);
        AddSuggestActivity add = Screens.next(AddSuggestActivity.class);

        add.findViewById(R.id.btn_commit).performClick();
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastData(ADD));
    }
}
