/*
 * Connects AssessmentDetailFragment's view fields to a root view and clears them again. The
 * constructor finds each of the eight views by ID with Utils.findRequiredViewAsType, which fails
 * if a view is missing or of the wrong type and names the field in its message. unbind sets the
 * stored target and all eight fields to null, so a second unbind throws IllegalStateException.
 */
package lib.hz.com.module.resumption.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.lib.common.ui.view.wave.WaveView;
import com.warkiz.widget.IndicatorSeekBar;

import lib.hz.com.module.resumption.R;

public class AssessmentDetailFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. A null value marks bindings that were already
     * cleared.
     */
    private AssessmentDetailFragment target;


    public AssessmentDetailFragment_ViewBinding(AssessmentDetailFragment target, View source) {
        this.target = target;

        // Each lookup checks both presence and type, so a changed layout fails here and not later
        // at first use.
        target.content_view = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'content_view'", ViewGroup.class);
        target.waveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'waveView'", WaveView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.ivCancle = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancle'", ImageView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", IndicatorSeekBar.class);
        target.isbProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'isbProgress'", TextView.class);
    }

    @Override
    public void unbind() {
        AssessmentDetailFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any repeated call reaches the exception above.
        this.target = null;

        // Dropping the view references stops the fragment from holding on to views of a layout
        // that has been torn down.
        target.content_view = null;
        target.waveView = null;
        target.recyclerView = null;
        target.tvScore = null;
        target.tvStatus = null;
        target.ivCancle = null;
        target.seekBar = null;
        target.isbProgress = null;
    }
}
