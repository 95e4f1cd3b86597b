/*
 * Connects SubjectDiscussActivity's fields to views found by id in a source view, and sends clicks
 * on its two buttons to its onViewClicked. The constructor does every lookup and sets up both
 * listeners at once. unbind later detaches the listeners and clears the fields, and it can run
 * only once per binding.
 */
package lib.hz.com.module.opinion_collect.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lib.hz.com.module.opinion_collect.R;

public class SubjectDiscussActivity_ViewBinding implements Unbinder {
    private SubjectDiscussActivity target;

    /**
     * Kept so unbind can remove the click listeners from the same views they were set on, after
     * the activity's own fields have been nulled.
     */
    private View btnOnlyView;
    private View btnSendView;

    public SubjectDiscussActivity_ViewBinding(final SubjectDiscussActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        // The description names both the field and the method, so if the view is missing, the
        // error says which binding needed it.
        view = Utils.findRequiredView(source, R.id.btn_only, "field 'btn_only' and method 'onViewClicked'");
        target.btn_only = Utils.castView(view, R.id.btn_only, "field 'btn_only'", TextView.class);
        btnOnlyView = view;
        // The debouncing wrapper drops rapid repeat taps, so a quick double tap reaches the
        // handler once. Both buttons pass the tapped view to the same onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ed_opinion = Utils.findRequiredViewAsType(source, R.id.ed_opinion, "field 'ed_opinion'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'onViewClicked'");
        target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", TextView.class);
        btnSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLayoutEdit = Utils.findRequiredView(source, R.id.layout_edit, "field 'mLayoutEdit'");
    }

    @Override
    public void unbind() {
        SubjectDiscussActivity target = this.target;
        // Clearing target first makes a second unbind throw here instead of running against fields
        // that are already cleared.
        if(null == target) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_info = null;
        target.tv_desc = null;
        target.recycler_view = null;
        target.btn_only = null;
        target.ed_opinion = null;
        target.btn_send = null;
        target.mLayoutEdit = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer keep it reachable.
        btnOnlyView.setOnClickListener(null);
        btnOnlyView = null;
        btnSendView.setOnClickListener(null);
        btnSendView = null;
    }
}
