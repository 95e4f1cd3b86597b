/*
 * Checks how attachment links open, against a stub backend with a logged-in deputy. Each step
 * passes a URL on that server to DocumentOpener.openPath and inspects the screen it starts. Images
 * open in ImageLookActivity. PDFs open in PdfActivity, which stores its download in
 * FileUtils.filesDir as the URL's hashCode plus ".pdf" and shows that kept copy on later openings.
 * Office files open in DocumentViewActivity, whose path depends on the "tbs" config flag. The last
 * test covers a PdfActivity started with no path and a URL the server does not serve.
 */
package com.syneren.lib.common.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.barteksc.pdfviewer.PDFView;
import com.syneren.lib.common.R;
import com.syneren.lib.common.config.ConfigStore;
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
import org.robolectric.Robolectric;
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
    /**
     * Started fresh in setUp and stopped in tearDown; every file URL in this class points at its
     * port.
     */
    private StubServer server;
    private Application app;
    private String base;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = Backend.start();
        // The cache names below are hashCodes of full URLs built from this prefix, so they change
        // whenever the port changes.
        base = "http://127.0.0.1:" + server.port() + "/files/";
        Backend.login("deputy");
    }

    @After
    public void tearDown() {
        // Removed so the flag set in the office test is not still set in the next test.
        ConfigStore.remove("tbs");
        server.stop();
    }

    /** Opens the attachment as a web page's link does and shows the screen it starts. */
    private <A extends android.app.Activity> A open(android.content.Context from, String url) {
        DocumentOpener.openPath(from, url);
        // The screen may start after openPath returns, so this waits until a start is recorded
        // before taking it with Screens.next.
        Backend.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return Screens.next();
    }

    @Test
    public void imagesAndPdfsOpenInTheirViewers() throws Exception {
        ImageLookActivity photo = open(app, base + "photo_D2.png");
        // The viewer's "1/1" counter shows that the set holds exactly one image.
        assertTrue(Screens.texts(photo.getWindow().getDecorView()).contains("1/1"));

        String pdf = base + "resume_D2.pdf";
        PdfActivity viewer = open(app, pdf);
        Screens.allowPermissions(viewer);
        // Built the same way PdfActivity names its download, so the test can read back the bytes
        // it fetched.
        File downloaded = new File(FileUtils.filesDir, pdf.hashCode() + ".pdf");
        // Waits until the file has content and the progress bar is hidden, so the assertions below
        // don't run during the download.
        Backend.waitFor(() -> downloaded.length() > 0 && viewer.findViewById(R.id.NumberProgressBar).getVisibility() == View.GONE);
        // ISO-8859-1 maps every byte to one char, so the binary PDF can be searched for its
        // literal text.
        assertTrue(new String(Files.readAllBytes(downloaded.toPath()), "ISO-8859-1").contains("(Resume D2)"));
        // Counts page views that hold a drawable, so 1 means the single page was rendered and not
        // only laid out.
        Backend.waitFor(() -> shownPages(viewer.findViewById(R.id.PDFView)) == 1);
        // opened again, the kept copy shows at once
        PdfActivity again = open(app, pdf);
        Backend.waitFor(() -> shownPages(again.findViewById(R.id.PDFView)) == 1);
        assertEquals(1, ((PDFView) again.findViewById(R.id.PDFView)).getPageCount());

        String two = base + "minutes.pdf";
        // Writes a hand-made two-page PDF into this URL's cache slot before opening it, so the
        // check shows that a kept copy is used and that both of its pages are rendered.
        Files.write(new File(FileUtils.filesDir, two.hashCode() + ".pdf").toPath(), ("%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n"
                + "2 0 obj<</Type/Pages/Kids[3 0 R 4 0 R]/Count 2/MediaBox[0 0 200 100]>>endobj\n3 0 obj<</Type/Page/Parent 2 0 R>>endobj\n"
                + "4 0 obj<</Type/Page/Parent 2 0 R>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n").getBytes("ISO-8859-1"));
        PdfActivity minutes = open(app, two);
        Backend.waitFor(() -> shownPages(minutes.findViewById(R.id.PDFView)) == 2);
    }

    /** The pages the viewer shows: its page views that hold a rendered page. */
    private static int shownPages(View view) {
        // A leaf ImageView counts as one shown page only once it has a drawable.
        if (view instanceof ImageView) {
            return ((ImageView) view).getDrawable() != null ? 1 : 0;
        }
        int shown = 0;
        // The instanceof test sits in the loop condition, so a view that is neither an ImageView
        // nor a ViewGroup adds 0. For example, a PDFView holding two ImageViews, one with a
        // drawable, gives 1.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown += shownPages(((ViewGroup) view).getChildAt(i));
        }
        return shown;
    }

    @Test
    public void officeFilesOpenInTheReaderOrItsFallbacks() {
        String docx = base + "report_D2.docx";
        // Uses a real activity as the caller, unlike the application context in the other tests.
        android.app.Activity from = Robolectric.buildActivity(android.support.v7.app.AppCompatActivity.class).setup().get();
        // Without the X5 core (as here) the first opening hands the file to the PDF screen.
        DocumentViewActivity first = open(from, docx);
        Screens.allowPermissions(first);
        // DocumentViewActivity finishes after the hand-off, so waiting for that makes the fallback
        // start available.
        Backend.waitFor(() -> first.isFinishing());
        Intent fallback = shadowOf(app).getNextStartedActivity();
        assertEquals(PdfActivity.class.getName(), fallback.getComponent().getClassName());
        // The fallback gets the original URL under "path", not a downloaded file.
        assertEquals(docx, fallback.getStringExtra("path"));
        // the outcome is kept: a second document in this run goes the same way at once
        DocumentViewActivity second = open(from, docx);
        Backend.waitFor(second::isFinishing);
        // The second opening also goes straight to PdfActivity.
        assertEquals(PdfActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Once X5 was set up, the file is downloaded for the TBS reader; where the reader can't
        // open it, the other ways to open it are offered.
        ConfigStore.put("tbs", true);
        // With the flag set, the screen takes the download-and-reader path instead.
        DocumentViewActivity office = open(from, docx);
        // The other-app button appears only after the reader path has run, so this wait also
        // covers the download checked next.
        Backend.waitFor(() -> office.findViewById(R.id.btn_view_with_other_app) != null);
        // The office file is kept as the URL's hashCode plus ".docx".
        assertTrue(new File(FileUtils.filesDir, docx.hashCode() + ".docx").length() > 0);
        Screens.tap(office.getWindow().getDecorView(), "其他应用打开");
        Intent chooser = shadowOf(office).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real view intent in EXTRA_INTENT, typed with the docx MIME type.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.document", view.getType());
        assertEquals("the file goes out through the app's FileProvider", "content", view.getData().getScheme());
    }

    @Test
    public void aMissingFileIsReported() {
        // With no path extra, PdfActivity reports the missing file in a dialog.
        Robolectric.buildActivity(PdfActivity.class, new Intent(app, PdfActivity.class)).setup();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("文件不存在！"));

        PdfActivity gone = open(app, base + "resume_D9.pdf");
        Screens.allowPermissions(gone);
        // Waits until the server has seen the request for the absent file and the progress bar is
        // hidden, which shows the download has ended.
        Backend.waitFor(() -> server.lastRequest("/files/resume_D9.pdf") != null && gone.findViewById(R.id.NumberProgressBar).getVisibility() == View.GONE);
        // The page area, the PDFView's parent, is hidden when the file can't be fetched.
        assertEquals("the error shows instead of the page", View.GONE, ((View) gone.findViewById(R.id.PDFView).getParent()).getVisibility());
    }
}
