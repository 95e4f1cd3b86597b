/*
 * Fills the title text and recycler view of ProjectSupervisionProgressActivity from the root view,
 * failing if either id is missing or has the wrong type. unbind clears both fields again.
 */
package lib.hz.com.module.tracking_supervision.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lib.hz.com.module.tracking_supervision.R;

public class ProjectSupervisionProgressActivity_ViewBinding implements Unbinder {

    private ProjectSupervisionProgressActivity target;

    public ProjectSupervisionProgressActivity_ViewBinding(ProjectSupervisionProgressActivity target, View root) {
        this.target = target;
        // The description string names the field in the error raised when the view is not found or
        // cannot be cast.
        target.tv_title = Utils.findRequiredViewAsType(root, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.recycler_view = Utils.findRequiredViewAsType(root, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ProjectSupervisionProgressActivity target = this.target;
        // Calling unbind twice throws, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv_title = null;
        // After this the activity holds no view references from this binding.
        target.recycler_view = null;
    }
}
