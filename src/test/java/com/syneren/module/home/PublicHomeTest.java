package com.syneren.module.home;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.syneren.lib.log.SharedPrefs;
import com.syneren.module.home.activity.NanhuHomeActivity;
import com.syneren.test.Backend;
import com.syneren.test.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PublicHomeTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void probe() {
        NanhuHomeActivity home = Robolectric.buildActivity(NanhuHomeActivity.class).setup().get();
        View root = home.getWindow().getDecorView();
        try { Backend.waitFor(() -> Screens.find(root, "代表履职") != null); } catch (AssertionError e) { System.out.println("DBG " + Screens.texts(root) + server.lastRequest("/api/home/GetGuestAppConfig") + " news " + server.lastRequest("/api/News/GetNewsList") + " rv " + ((android.support.v7.widget.RecyclerView) home.findViewById(R.id.rv_module)).getAdapter().getItemCount()); throw e; }
        System.out.println("TEXTS " + Screens.texts(root));
        DialogFragment d = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("ServicePrivateDialog");
        System.out.println("DIALOG " + Screens.texts(d.getDialog().getWindow().getDecorView()));
    }
}
