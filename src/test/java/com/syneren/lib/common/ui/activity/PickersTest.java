/*
 * Drives the common picker screens through ARouter, the way the app's screens start them. The open
 * helper sets a login token, passes three KeyValueBean items whose values differ from their
 * labels, and navigates for a result with request code 7. It then builds the recorded activity
 * from its intent, because the intent is only recorded and no screen is created from it. chosen
 * reads the picker's RESULT_OK intent and maps its Selection list back to values. tearDown removes
 * the token, so the login does not stay set for other tests.
 */
package com.syneren.lib.common.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syneren.lib.common.R;
import com.syneren.lib.common.bean.KeyValueBean;
import com.syneren.lib.common.config.ConfigStore;
import com.syneren.test.Backend;
import com.syneren.lib.common.ui.base.common.Selection;
import com.syneren.module.assistant.activity.ListDetailsActivity;
import com.syneren.test.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    @org.junit.After
    public void tearDown() {
        ConfigStore.remove("Token");
    }

    /** Opens the picker route for a result from a caller screen, as the app's screens do. */
    private Activity open(AppCompatActivity caller, String route) {
        ConfigStore.put("Token", "T"); // logged in: the routes need a login
        ArrayList<KeyValueBean> items = new ArrayList<>();
        for (String s : new String[]{"代表工作", "议案建议", "闭会活动"}) {
            // Each value is the label with a "V-" prefix, so the results show that values, not
            // shown texts, are returned.
            items.add(new KeyValueBean(s, "V-" + s));
        }
        // Request code 7 is asserted below, which proves the route was started for a result from
        // the caller.
        ARouter.getInstance().build(route).withString("title", "活动类型").withParcelableArrayList("data", items).navigation(caller, 7);
        Backend.waitFor(() -> shadowOf(caller).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        // Building from the recorded intent gives the picker the title and data extras that
        // navigation put in.
        return Robolectric.buildActivity(classOf(started.intent), started.intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> classOf(Intent intent) {
        try {
            // Turns a class that can't be found into a test failure instead of a checked
            // exception.
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static List<String> chosen(Activity picker) {
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        List<String> out = new ArrayList<>();
        // The extra is read as a Selection list, and each entry is cast to KeyValueBean to get its
        // value.
        for (Selection s : shadowOf(picker).getResultIntent().<Selection>getParcelableArrayListExtra("data")) {
            out.add(((KeyValueBean) s).getValue());
        }
        return out;
    }

    @Test
    public void multipleSelectionReturnsTheTickedItemsInTheOrderPicked() {
        AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Activity picker = open(caller, "/module_common/activity/multiple_selection");
        assertTrue(Screens.texts(picker.getWindow().getDecorView()).contains("活动类型"));
        Screens.tap(picker.getWindow().getDecorView(), "闭会活动");
        Screens.tap(picker.getWindow().getDecorView(), "代表工作");
        Screens.tap(picker.getWindow().getDecorView(), "议案建议");
        // The second tap on the same item unticks it, so two items remain.
        Screens.tap(picker.getWindow().getDecorView(), "议案建议");
        // The menu text button confirms the multiple selection. The expected list follows the
        // order of the taps, not the order of the items.
        shadowOf(picker).clickMenuItem(R.id.menu_text_btn);
        assertEquals(java.util.Arrays.asList("V-闭会活动", "V-代表工作"), chosen(picker));
    }

    @Test
    public void singleSelectionReturnsTheTappedItemAtOnce() {
        AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Activity picker = open(caller, "/module_common/activity/single_selection");
        // No confirm step is needed: the tap alone sets the result.
        Screens.tap(picker.getWindow().getDecorView(), "议案建议");
        assertEquals(java.util.Collections.singletonList("V-议案建议"), chosen(picker));
    }

    @Test
    public void listDetailsShowsTheGivenLogo() {
        ListDetailsActivity details = Robolectric.buildActivity(ListDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ListDetailsActivity.class).putExtra("resID", R.mipmap.ic_launcher)).setup().get();
        // A background on the logo view shows that the resID extra was applied.
        assertNotNull(details.findViewById(R.id.iv_assistant_logo).getBackground());
    }
}
