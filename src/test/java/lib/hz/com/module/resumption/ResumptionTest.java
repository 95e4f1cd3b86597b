package lib.hz.com.module.resumption;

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

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ResumptionTest {

    private final StubServer server = Backend.start();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void myArchiveShowsItsProposalsAndActivities() {
        Backend.login("deputy");
        Activity grid = Robolectric.buildActivity(Activity.class).setup().get();
        FunctionRouter.navigate(grid, new FunctionItem("履职档案", 1793));
        Activity archive = Screens.next();
        View root = Forms.waitShown(archive, "提出议案建议");
        assertTrue(Screens.texts(root).contains("代表小组活动"));
        assertFalse(Screens.texts(root).contains("视察调研"));

        Screens.tap(root, "提出议案建议");
        View proposals = Forms.waitShown(Screens.next(), "关于加快老旧小区加装电梯的建议");
        assertTrue(Screens.texts(proposals).contains("区住建局"));
        assertEquals("RS1", server.lastData("/api/ResumptionManage/Resumption/GetProposalDetail").get("ResumptionID").getAsString());

        Screens.tap(root, "参加代表小组活动");
        Forms.waitShown(Screens.next(), "第一代表小组进站接待选民");
    }
}
