/*
 * Binds SubmitOpinionActivity's submit button and list to views found by id, and sends debounced
 * taps on the button to onViewClicked. unbind undoes this once: it clears both fields and the
 * listener, and it throws if called again.
 */
package lib.hz.com.module.opinion_collect.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lib.hz.com.module.opinion_collect.R;

public class SubmitOpinionActivity_ViewBinding implements Unbinder {
    private SubmitOpinionActivity target;

    private View btnSubmitView;

    public SubmitOpinionActivity_ViewBinding(final SubmitOpinionActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onViewClicked'");
        target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", TextView.class);
        // Remembered separately so unbind can still reach the button after it has nulled the
        // activity's field.
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SubmitOpinionActivity target = this.target;
        // The target is cleared right away, which is what makes a repeated call fail here.
        if(null == target) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_submit = null;
        target.recycler_view = null;

        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
