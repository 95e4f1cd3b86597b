/*
 * Binds AssessmentDetailActivity's seven view fields from a source view by id and clears them on
 * unbind. Each lookup finds the id and casts the view to the given class, and the quoted field
 * name labels the error raised when the view is missing or of another type.
 */
package lib.hz.com.module.resumption.assessment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.lib.common.ui.view.wave.WaveView;
import com.warkiz.widget.IndicatorSeekBar;

import lib.hz.com.module.resumption.ResumptionResources;

public class AssessmentDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind.
     */
    private AssessmentDetailActivity target;

    public AssessmentDetailActivity_ViewBinding(AssessmentDetailActivity target, View source) {
        this.target = target;

        target.waveView = Utils.findRequiredViewAsType(source, ResumptionResources.id.wave_view, "field 'waveView'", WaveView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, ResumptionResources.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, ResumptionResources.id.tv_score, "field 'tvScore'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, ResumptionResources.id.tv_status, "field 'tvStatus'", TextView.class);
        target.ivCancle = Utils.findRequiredViewAsType(source, ResumptionResources.id.iv_cancel, "field 'ivCancle'", ImageView.class);

        target.seekBar = Utils.findRequiredViewAsType(source, ResumptionResources.id.seek_bar, "field 'seekBar'", IndicatorSeekBar.class);
        target.isbProgress = Utils.findRequiredViewAsType(source, ResumptionResources.id.tv_progress, "field 'isbProgress'", TextView.class);

    }

    @Override
    public void unbind() {
        AssessmentDetailActivity target = this.target;
        // A second unbind throws, because the first one nulls target before clearing the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the bound views once the binding
        // ends.
        target.waveView = null;
        target.recyclerView = null;
        target.tvScore = null;
        target.tvStatus = null;
        target.ivCancle = null;
        target.seekBar = null;
        target.isbProgress = null;
    }
}
