/*
 * Checks the supervised-officials feature as the "admin" seed user: the function item with code
 * 6401 opens a tabbed list grouped by organisation, and tapping an official opens
 * SupervisedDetailActivity. The server starts in the field initialiser, so each test instance gets
 * its own, and stop() shuts it down.
 */
package com.syneren.module.supervised;

import android.app.Activity;
import android.view.View;

import com.syneren.lib.common.arouter.FunctionRouter;
import com.syneren.lib.common.bean.config.page.FunctionItem;
import com.syneren.module.supervised.activity.SupervisedDetailActivity;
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
public class SupervisedTest {

    private final StubServer server = Backend.start();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void officialsShowByOrganisationAndOpenTheirDetail() {
        Backend.login("admin");
        // A bare activity only serves as the context the router starts from.
        Activity grid = Robolectric.buildActivity(Activity.class).setup().get();
        FunctionRouter.navigate(grid, new FunctionItem("监督对象", 6401));
        Activity tabs = Screens.next();
        View root = Forms.waitShown(tabs, "钱进");
        assertTrue(Screens.texts(root).contains("区法院"));
        // An official outside the shown organisation must not appear.
        assertFalse(Screens.texts(root).contains("孙立"));

        Screens.tap(root, "赵强");
        SupervisedDetailActivity detail = Screens.next(SupervisedDetailActivity.class);
        View shown = Forms.waitShown(detail, "1975年生，历任街道办主任。");
        assertTrue(Screens.texts(shown).contains("副区长"));
        // The detail was requested with the tapped official's ID.
        assertEquals("SP1", server.lastData("/api/Supervisor/GetPeopleDetail").get("ID").getAsString());
    }
}
