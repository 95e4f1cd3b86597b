package com.syneren.test;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plays the device's PDF renderer (android.graphics.pdf.PdfRenderer), whose PDF engine the host
 * lacks: it reads the file behind the descriptor for its pages (the page tree from the catalog) and
 * each page's MediaBox; render leaves the page plain (no PDF drawing).
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {

    private static final Pattern OBJECT = Pattern.compile("(\\d+\\s+\\d+)\\s+obj\\b(.*?)\\bendobj", Pattern.DOTALL);
    private static final Pattern REF = Pattern.compile("(\\d+\\s+\\d+)\\s+R\\b");
    private static final Pattern ROOT = Pattern.compile("/Root\\s*(\\d+\\s+\\d+)\\s+R\\b");
    private static final Pattern PAGES = Pattern.compile("/Pages\\s*(\\d+\\s+\\d+)\\s+R\\b");
    private static final Pattern KIDS = Pattern.compile("/Kids\\s*\\[([^\\]]*)\\]");
    private static final Pattern TYPE_PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");
    /** US Letter, in points: the size of a page that names no MediaBox. */
    private static final float[] LETTER = {0, 0, 612, 792};

    @RealObject
    private PdfRenderer realRenderer;
    private final List<int[]> pageSizes = new ArrayList<>();
    private ParcelFileDescriptor input;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        if (input == null) {
            throw new NullPointerException("input cannot be null");
        }
        // Reads by position, leaving the descriptor open and where it was, as the device does.
        FileChannel channel = new FileInputStream(input.getFileDescriptor()).getChannel();
        ByteBuffer bytes = ByteBuffer.allocate((int) channel.size());
        while (bytes.hasRemaining() && channel.read(bytes, bytes.position()) > 0) {
            // reads until full
        }
        String pdf = new String(bytes.array(), 0, bytes.position(), StandardCharsets.ISO_8859_1);
        Map<String, String> objects = new HashMap<>();
        Matcher object = OBJECT.matcher(pdf);
        while (object.find()) {
            // The dictionary stands before the object's stream, if any.
            objects.put(object.group(1).replaceAll("\\s+", " "), object.group(2).split("\\bstream\\b", 2)[0]);
        }
        String root = null;
        for (Matcher m = ROOT.matcher(pdf); m.find(); ) {
            root = m.group(1).replaceAll("\\s+", " ");
        }
        Matcher pages = PAGES.matcher(root == null || objects.get(root) == null ? "" : objects.get(root));
        if (pages.find()) {
            collectPages(objects, pages.group(1).replaceAll("\\s+", " "), LETTER, 0);
        }
        if (pageSizes.isEmpty()) {
            throw new IOException("file not in PDF format or corrupted");
        }
        this.input = input;
    }

    /** Walks the page tree in order; a page takes the MediaBox of its nearest node that has one. */
    private void collectPages(Map<String, String> objects, String ref, float[] inherited, int depth) {
        String dict = objects.get(ref);
        if (dict == null || depth > 32) {
            return;
        }
        Matcher box = MEDIA_BOX.matcher(dict);
        float[] mediaBox = inherited;
        if (box.find()) {
            mediaBox = new float[4];
            for (int i = 0; i < 4; i++) {
                mediaBox[i] = Float.parseFloat(box.group(i + 1));
            }
        }
        Matcher kids = KIDS.matcher(dict);
        if (TYPE_PAGE.matcher(dict).find()) {
            pageSizes.add(new int[]{Math.round(Math.abs(mediaBox[2] - mediaBox[0])),
                    Math.round(Math.abs(mediaBox[3] - mediaBox[1]))});
        } else if (kids.find()) {
            for (Matcher kid = REF.matcher(kids.group(1)); kid.find(); ) {
                collectPages(objects, kid.group(1).replaceAll("\\s+", " "), mediaBox, depth + 1);
            }
        }
    }

    private void throwIfDocumentClosed() {
        if (input == null) {
            throw new IllegalStateException("Document already closed");
        }
    }

    @Implementation
    protected int getPageCount() {
        throwIfDocumentClosed();
        return pageSizes.size();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        throwIfDocumentClosed();
        if (index < 0 || index >= pageSizes.size()) {
            throw new IllegalArgumentException("Invalid page index");
        }
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, realRenderer), ClassParameter.from(int.class, index));
    }

    /** Closes the document and the descriptor it was given, as the device does. */
    @Implementation
    protected void close() {
        throwIfDocumentClosed();
        try {
            input.close();
        } catch (IOException ignored) {
            // the device only logs a failed close
        }
        input = null;
    }

    /** A page of the document: its size in points, and a render that leaves the bitmap as it is. */
    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        private ShadowPdfRenderer document;
        private int index;
        private boolean closed;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            this.document = Shadow.extract(renderer);
            this.index = index;
        }

        private void throwIfDocumentOrPageClosed() {
            document.throwIfDocumentClosed();
            if (closed) {
                throw new IllegalStateException("Page already closed");
            }
        }

        @Implementation
        protected int getIndex() {
            return index;
        }

        @Implementation
        protected int getWidth() {
            return document.pageSizes.get(index)[0];
        }

        @Implementation
        protected int getHeight() {
            return document.pageSizes.get(index)[1];
        }

        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            throwIfDocumentOrPageClosed();
            if (destination.getConfig() != Bitmap.Config.ARGB_8888) {
                throw new IllegalArgumentException("Unsupported pixel format");
            }
        }

        @Implementation
        protected void close() {
            throwIfDocumentOrPageClosed();
            closed = true;
        }
    }
}
