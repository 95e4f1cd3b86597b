package com.syneren.lib.common.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.syneren.lib.common.R;
import com.syneren.lib.common.config.ConfigStore;
import com.syneren.lib.log.SharedPrefs;
import com.syneren.lib.common.ui.DocumentOpener;
import com.syneren.lib.common.ui.base.common.ImageLookActivity;
import com.syneren.lib.common.ui.base.common.PdfActivity;
import com.syneren.lib.common.util.FileUtils;
import com.syneren.test.Backend;
import com.syneren.test.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AttachmentsTest {
    private StubServer server;
    private Application app;
    private String base;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = Backend.start();
        base = "http://127.0.0.1:" + server.port() + "/files/";
        String token = server.openSession("deputy", 1);
        SharedPrefs.putString("Token", token);
        ConfigStore.put("Token", token);
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void eachTypeOpensInItsViewer() throws Exception {
        DocumentOpener.openPath(app, base + "photo_D2.png");
        Backend.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        ImageLookActivity photo = Screens.next();
        assertTrue(Screens.texts(photo.getWindow().getDecorView()).contains("1/1"));

        String pdf = base + "resume_D2.pdf";
        DocumentOpener.openPath(app, pdf);
        Backend.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        PdfActivity viewer = Screens.next();
        File downloaded = new File(FileUtils.filesDir, pdf.hashCode() + ".pdf");
        Backend.waitFor(() -> downloaded.length() > 0 && viewer.findViewById(R.id.NumberProgressBar).getVisibility() == View.GONE);
        assertTrue(new String(Files.readAllBytes(downloaded.toPath()), "ISO-8859-1").contains("(Resume D2)"));
        System.out.println("DBG pdf " + Screens.texts(viewer.getWindow().getDecorView()));

        String docx = base + "report_D2.docx";
        DocumentOpener.openPath(viewer, docx);
        DocumentViewActivity office = Screens.next();
        Backend.waitFor(() -> office.isFinishing() || office.findViewById(R.id.btn_view_with_other_app) != null);
        System.out.println("DBG office " + office.isFinishing() + " " + shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void aMissingFileIsReported() {
        PdfActivity none = org.robolectric.Robolectric.buildActivity(PdfActivity.class, new Intent(app, PdfActivity.class)).setup().get();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("文件不存在！"));

        DocumentOpener.openPath(app, base + "resume_D9.pdf");
        Backend.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        PdfActivity gone = Screens.next();
        Backend.waitFor(() -> server.lastRequest("/files/resume_D9.pdf") != null && gone.findViewById(R.id.NumberProgressBar).getVisibility() == View.GONE);
        System.out.println("DBG 404 " + Screens.texts(gone.getWindow().getDecorView()) + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
