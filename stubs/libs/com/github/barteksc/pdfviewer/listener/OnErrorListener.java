// Stand-in for AndroidPdfViewer (com.github.barteksc:android-pdf-viewer), which is not served here:
// the listener that hears why a document could not be opened.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {

    void onError(Throwable t);
}
