// Stand-in for AndroidPdfViewer (com.github.barteksc:android-pdf-viewer), which is not served here:
// the scroll handle type. The app only ever passes null (no handle), so it carries no members.
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
