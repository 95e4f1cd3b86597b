/*
 * Binds AssessmentDocActivity's PDF view and progress bar fields from a source view by id, and
 * unbind clears both; a second unbind throws IllegalStateException because target is nulled first.
 */
package lib.hz.com.module.resumption.assessment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dona278.numberprogressbar.NumberProgressBar;
import com.github.barteksc.pdfviewer.PDFView;
import com.syneren.lib.common.LibResources;

public class AssessmentDocActivity_ViewBinding implements Unbinder {
    private AssessmentDocActivity target;

    public AssessmentDocActivity_ViewBinding(AssessmentDocActivity target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name when the view is missing or not of the
        // given type.
        target.mPdfView = Utils.findRequiredViewAsType(source, LibResources.IdRes.PDFView, "field 'mPdfView'", PDFView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, LibResources.IdRes.NumberProgressBar, "field 'mProgressBar'", NumberProgressBar.class);
    }

    @Override
    public void unbind() {
        AssessmentDocActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPdfView = null;
        target.mProgressBar = null;
    }
}
