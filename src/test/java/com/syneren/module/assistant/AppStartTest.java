/*
 * Checks that the Robolectric run starts an AssistantApplication from the manifest, and that this
 * start loads the ARouter route table, by resolving a known path to its fragment class.
 */
package com.syneren.module.assistant;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syneren.lib.common.ui.fragment.EmptyAppFuncTypeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void manifestApplicationStartsAndLoadsTheRouteTable() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AssistantApplication);

        Postcard postcard = ARouter.getInstance().build("/module_common/fragment/empty_app_func_type");
        // completion fills in the postcard's destination from the loaded route table; the
        // assertion below fails if the table was not loaded.
        LogisticsCenter.completion(postcard);

        assertEquals(EmptyAppFuncTypeFragment.class, postcard.getDestination());
    }
}
