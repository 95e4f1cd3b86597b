// Stand-in for AndroidPdfViewer (com.github.barteksc:android-pdf-viewer), which is not served here.
// PDFView shows a PDF file page by page, rendered with android.graphics.pdf.PdfRenderer. Pages are
// laid out in a scrolling column (or a row with swipeHorizontal), separated by the spacing, fitted
// to the view's width (or to the view with swipeHorizontal). Only the pages near the visible area
// hold a rendered bitmap. A double tap toggles between fitted and 2x zoom. Errors while opening
// the document go to the OnErrorListener given to the Configurator.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class PDFView extends RelativeLayout {

    private static final String TAG = "PDFView";
    /** Largest bitmap side rendered for one page; larger pages are scaled up by the ImageView. */
    private static final int MAX_BITMAP_SIDE = 2048;
    private static final float ZOOMED = 2.0f;

    private final ScrollView verticalScroll;
    private final HorizontalScrollView horizontalScroll;
    private final LinearLayout pagesLayout;
    private final GestureDetector gestureDetector;

    private ParcelFileDescriptor fileDescriptor;
    private PdfRenderer renderer;
    private final List<PageView> pages = new ArrayList<>();

    private boolean swipeEnabled = true;
    private boolean swipeHorizontal = false;
    private boolean doubletapEnabled = true;
    private boolean annotationRendering = false;
    private boolean antialiasing = true;
    private int spacingPx = 0;
    private float zoom = 1f;
    private boolean layoutPending;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        verticalScroll = new ScrollView(context);
        verticalScroll.setFillViewport(true);
        horizontalScroll = new HorizontalScrollView(context);
        horizontalScroll.setFillViewport(true);
        pagesLayout = new LinearLayout(context);
        horizontalScroll.addView(pagesLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        verticalScroll.addView(horizontalScroll, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(verticalScroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        ViewTreeObserver.OnScrollChangedListener onScroll = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                renderVisiblePages();
            }
        };
        verticalScroll.getViewTreeObserver().addOnScrollChangedListener(onScroll);

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!doubletapEnabled || renderer == null) {
                    return false;
                }
                // This stub only switches between 1x and 2x and has no pinch zoom. The library's
                // double tap steps to its mid zoom (1.75 by default), then to its max zoom (3 by
                // default), then resets, and it also supports pinch zoom.
                zoom = zoom > 1f ? 1f : ZOOMED;
                layoutPages();
                return true;
            }
        });
    }

    /** Starts configuring the display of the given PDF file; {@link Configurator#load()} shows it. */
    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** The number of pages of the loaded document, 0 when none is loaded. */
    public int getPageCount() {
        return renderer == null ? 0 : renderer.getPageCount();
    }

    /** Closes the document and frees the rendered pages. */
    public void recycle() {
        for (PageView page : pages) {
            page.release();
        }
        pages.clear();
        pagesLayout.removeAllViews();
        if (renderer != null) {
            try {
                renderer.close();
            } catch (RuntimeException e) {
                Log.w(TAG, "close", e);
            }
            renderer = null;
        }
        if (fileDescriptor != null) {
            try {
                fileDescriptor.close();
            } catch (IOException e) {
                Log.w(TAG, "close", e);
            }
            fileDescriptor = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (renderer != null && w > 0 && h > 0) {
            // Relayout after this layout pass is done.
            post(new Runnable() {
                @Override
                public void run() {
                    layoutPages();
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Without swipe the pages stay where they are: the scroll views never see the touches.
        return !swipeEnabled || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !swipeEnabled || super.onTouchEvent(event);
    }

    /**
     * This stub opens and measures the document on the calling thread, so the error listener is
     * called before load() returns. The library decodes the document in a background task.
     */
    private void load(Configurator config) {
        recycle();
        swipeEnabled = config.enableSwipe;
        swipeHorizontal = config.swipeHorizontal;
        doubletapEnabled = config.enableDoubletap;
        annotationRendering = config.enableAnnotationRendering;
        antialiasing = config.enableAntialiasing;
        spacingPx = Math.round(config.spacing * getResources().getDisplayMetrics().density);
        zoom = 1f;
        pagesLayout.setOrientation(swipeHorizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        try {
            checkPdfHeader(config.file);
            fileDescriptor = ParcelFileDescriptor.open(config.file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(fileDescriptor);
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                PageView view = new PageView(getContext(), i, page.getWidth(), page.getHeight());
                page.close();
                pages.add(view);
                pagesLayout.addView(view);
            }
        } catch (Exception e) {
            recycle();
            if (config.onErrorListener != null) {
                config.onErrorListener.onError(e);
            } else {
                Log.e(TAG, "load pdf error", e);
            }
            return;
        }
        layoutPages();
    }

    /** A PDF file carries "%PDF-" within its first 1024 bytes; anything else cannot be opened. */
    private static void checkPdfHeader(File file) throws IOException {
        if (file == null) {
            throw new IOException("File is null");
        }
        byte[] head = new byte[1024];
        int read = 0;
        InputStream in = new FileInputStream(file);
        try {
            int n;
            while (read < head.length && (n = in.read(head, read, head.length - read)) > 0) {
                read += n;
            }
        } finally {
            in.close();
        }
        String text = new String(head, 0, read, Charset.forName("ISO-8859-1"));
        if (!text.contains("%PDF-")) {
            throw new IOException("File is not a PDF: " + file.getName());
        }
    }

    /** Sizes every page for the current view size and zoom, then renders the visible ones. */
    private void layoutPages() {
        int vw = getWidth();
        int vh = getHeight();
        if (vw <= 0 || vh <= 0) {
            layoutPending = true;
            return;
        }
        layoutPending = false;
        for (int i = 0; i < pages.size(); i++) {
            PageView page = pages.get(i);
            float scale;
            if (swipeHorizontal) {
                scale = Math.min(vw / (float) page.pageWidth, vh / (float) page.pageHeight) * zoom;
            } else {
                scale = vw / (float) page.pageWidth * zoom;
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    Math.max(1, Math.round(page.pageWidth * scale)),
                    Math.max(1, Math.round(page.pageHeight * scale)));
            if (i > 0) {
                if (swipeHorizontal) {
                    lp.leftMargin = spacingPx;
                } else {
                    lp.topMargin = spacingPx;
                }
            }
            page.setLayoutParams(lp);
            page.release();
        }
        post(new Runnable() {
            @Override
            public void run() {
                renderVisiblePages();
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (layoutPending && renderer != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    layoutPages();
                }
            });
            layoutPending = false;
        }
    }

    /** Renders the pages within one screen of the visible area and frees the others. */
    private void renderVisiblePages() {
        if (renderer == null) {
            return;
        }
        Rect visible = new Rect();
        verticalScroll.getDrawingRect(visible);
        int sx = horizontalScroll.getScrollX();
        visible.left = sx;
        visible.right = sx + getWidth();
        int marginX = getWidth();
        int marginY = getHeight();
        for (PageView page : pages) {
            boolean near = page.getRight() >= visible.left - marginX && page.getLeft() <= visible.right + marginX
                    && page.getBottom() >= visible.top - marginY && page.getTop() <= visible.bottom + marginY;
            if (near && page.getWidth() > 0) {
                page.render();
            } else {
                page.release();
            }
        }
    }

    /** One page of the document. */
    private final class PageView extends ImageView {
        final int index;
        final int pageWidth;
        final int pageHeight;
        private Bitmap bitmap;

        PageView(Context context, int index, int pageWidth, int pageHeight) {
            super(context);
            this.index = index;
            this.pageWidth = Math.max(1, pageWidth);
            this.pageHeight = Math.max(1, pageHeight);
            setScaleType(ScaleType.FIT_XY);
            setBackgroundColor(Color.WHITE);
        }

        void render() {
            if (bitmap != null || renderer == null) {
                return;
            }
            float scale = Math.min(1f, MAX_BITMAP_SIDE / (float) Math.max(getWidth(), getHeight()));
            int bw = Math.max(1, Math.round(getWidth() * scale));
            int bh = Math.max(1, Math.round(getHeight() * scale));
            Bitmap b = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
            b.eraseColor(Color.WHITE);
            PdfRenderer.Page page = renderer.openPage(index);
            try {
                // RENDER_MODE_FOR_DISPLAY also draws the annotations; PdfRenderer has no mode
                // without them, so enableAnnotationRendering(false) cannot hide them.
                page.render(b, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            } finally {
                page.close();
            }
            bitmap = b;
            BitmapDrawable drawable = new BitmapDrawable(getResources(), b);
            drawable.setFilterBitmap(antialiasing);
            drawable.setAntiAlias(antialiasing);
            setImageDrawable(drawable);
        }

        void release() {
            if (bitmap != null) {
                setImageDrawable(null);
                bitmap.recycle();
                bitmap = null;
            }
        }
    }

    /** Collects the display options for one file; load() opens and shows it. */
    public class Configurator {
        private final File file;
        private boolean enableSwipe = true;
        private boolean swipeHorizontal = false;
        private boolean enableDoubletap = true;
        private boolean enableAnnotationRendering = false;
        private boolean enableAntialiasing = true;
        private String password;
        private ScrollHandle scrollHandle;
        private int spacing = 0;
        private OnErrorListener onErrorListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            this.enableDoubletap = enableDoubletap;
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enableAnnotationRendering) {
            this.enableAnnotationRendering = enableAnnotationRendering;
            return this;
        }

        /**
         * PdfRenderer cannot open password-protected documents: such a file reaches the
         * OnErrorListener whatever password is given.
         */
        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        /** The app passes null: no scroll handle is shown. */
        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            // This stub stores the handle but never reads it, so no handle is shown even when one
            // is passed. The library attaches a non-null handle to the view.
            this.scrollHandle = scrollHandle;
            return this;
        }

        public Configurator enableAntialiasing(boolean enableAntialiasing) {
            this.enableAntialiasing = enableAntialiasing;
            return this;
        }

        /** Space between pages, in dp. */
        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
