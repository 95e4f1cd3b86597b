/*
 * Attaches PdfActivity's PDF view and progress bar fields by id, and fails if either view is
 * missing or has the wrong type. unbind nulls both fields and throws IllegalStateException if it
 * is called again.
 */
package com.syneren.lib.common.ui.base.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dona278.numberprogressbar.NumberProgressBar;
import com.github.barteksc.pdfviewer.PDFView;
import com.syneren.lib.common.LibResources;

public class PdfActivity_ViewBinding implements Unbinder {
    private PdfActivity target;

    public PdfActivity_ViewBinding(PdfActivity target, View source) {
        this.target = target;

        target.mPdfView = Utils.findRequiredViewAsType(source, LibResources.IdRes.PDFView, "field 'mPdfView'", PDFView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, LibResources.IdRes.NumberProgressBar, "field 'mProgressBar'", NumberProgressBar.class);
    }

    @Override
    public void unbind() {
        PdfActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first is what makes a repeated unbind fail fast.
        this.target = null;

        target.mPdfView = null;
        target.mProgressBar = null;
    }
}
