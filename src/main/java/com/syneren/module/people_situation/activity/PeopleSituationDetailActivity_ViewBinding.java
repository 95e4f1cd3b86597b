/*
 * Binds a PeopleSituationDetailActivity's view fields to the views in its layout and sends clicks
 * on its four action buttons to the activity's onViewClick, then undoes both on unbind. The
 * constructor finds each view by its ModuleResources id inside source and stores it in the
 * matching field of target. The four button views are also kept in this binder's own fields, so
 * unbind can still detach their listeners after it has cleared the activity's fields. Construct it
 * once per activity and call unbind at most once; a second unbind throws IllegalStateException
 * because target is already null.
 */
package com.syneren.module.people_situation.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.lib.common.ui.view.HZGridView;
import com.syneren.module.people_situation.ModuleResources;

/**
 * Holds the activity and the clickable views between construction and unbind.
 */
public class PeopleSituationDetailActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; unbind uses null here to detect that it already
     * ran.
     */
    private PeopleSituationDetailActivity target;

    /**
     * Button views kept here as well as in target, because unbind nulls target's fields before it
     * removes the listeners.
     */
    private View viewBtnDiscuss;
    private View viewBtnNopass;
    private View viewBtnPass;
    private View viewBtnTodo;

    /**
     * Every lookup is required: ButterKnife's Utils throws IllegalStateException when an id is
     * missing from source or the view has the wrong class. The quoted description appears in that
     * error message.
     */
    public PeopleSituationDetailActivity_ViewBinding(final PeopleSituationDetailActivity target, View source) {
        this.target = target;

        View view;
        // Typed lookups check the view class, so changing a view's class in the layout without
        // changing the field fails here when the binding is created.
        target.gv_images = Utils.findRequiredViewAsType(source, ModuleResources.id.gv_images, "field 'gv_images'", HZGridView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, ModuleResources.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, ModuleResources.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_unit = Utils.findRequiredViewAsType(source, ModuleResources.id.tv_unit, "field 'tv_unit'", TextView.class);
        target.iv_icon = Utils.findRequiredViewAsType(source, ModuleResources.id.iv_icon, "field 'iv_icon'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, ModuleResources.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_workplace = Utils.findRequiredViewAsType(source, ModuleResources.id.tv_workplace, "field 'tv_workplace'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, ModuleResources.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, ModuleResources.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_first_review_date = Utils.findRequiredViewAsType(source, ModuleResources.id.tv_first_review_date, "field 'tv_first_review_date'", TextView.class);
        target.tv_first_review = Utils.findRequiredViewAsType(source, ModuleResources.id.tv_first_review, "field 'tv_first_review'", TextView.class);
        target.recycler_view_file = Utils.findRequiredViewAsType(source, ModuleResources.id.recycler_view_file, "field 'recycler_view_file'", RecyclerView.class);
        // The button is looked up untyped first because the same View is needed to register the
        // listener and to store in viewBtnDiscuss, then cast separately for the TextView field.
        view = Utils.findRequiredView(source, ModuleResources.id.btn_discuss, "field 'btn_discuss' and method 'onViewClick'");
        target.btn_discuss = Utils.castView(view, ModuleResources.id.btn_discuss, "field 'btn_discuss'", TextView.class);
        viewBtnDiscuss = view;
        // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on
        // the main thread, so a rapid double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All four buttons share onViewClick and pass the clicked view, so the activity
                // has to tell the buttons apart from that argument.
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, ModuleResources.id.btn_nopass, "field 'btn_nopass' and method 'onViewClick'");
        target.btn_nopass = Utils.castView(view, ModuleResources.id.btn_nopass, "field 'btn_nopass'", TextView.class);
        viewBtnNopass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, ModuleResources.id.btn_pass, "field 'btn_pass' and method 'onViewClick'");
        target.btn_pass = Utils.castView(view, ModuleResources.id.btn_pass, "field 'btn_pass'", TextView.class);
        viewBtnPass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, ModuleResources.id.btn_todo, "field 'btn_todo' and method 'onViewClick'");
        target.btn_todo = Utils.castView(view, ModuleResources.id.btn_todo, "field 'btn_todo'", TextView.class);
        viewBtnTodo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        // These containers are bound without a type check, so each field holds a plain View.
        target.ll_shenhe_btns = Utils.findRequiredView(source, ModuleResources.id.ll_shenhe_btns, "field 'll_shenhe_btns'");
        target.ll_result = Utils.findRequiredView(source, ModuleResources.id.ll_result, "field 'll_result'");
        target.ll_first_checked = Utils.findRequiredView(source, ModuleResources.id.ll_first_checked, "field 'll_first_checked'");
        target.ll_todo_result = Utils.findRequiredView(source, ModuleResources.id.ll_todo_result, "field 'll_todo_result'");
        target.ll_reply = Utils.findRequiredView(source, ModuleResources.id.ll_reply, "field 'll_reply'");
        target.ll_suggest = Utils.findRequiredView(source, ModuleResources.id.ll_suggest, "field 'll_suggest'");
        target.tv_shenhe_suggest = Utils.findRequiredViewAsType(source, ModuleResources.id.tv_shenhe_suggest, "field 'tv_shenhe_suggest'", TextView.class);
        target.tv_shenhe_date = Utils.findRequiredViewAsType(source, ModuleResources.id.tv_shenhe_date, "field 'tv_shenhe_date'", TextView.class);
        target.tv_suggest = Utils.findRequiredViewAsType(source, ModuleResources.id.tv_suggest, "field 'tv_suggest'", TextView.class);
        target.tv_todo_unit = Utils.findRequiredViewAsType(source, ModuleResources.id.tv_todo_unit, "field 'tv_todo_unit'", TextView.class);
        target.tv_todo_date = Utils.findRequiredViewAsType(source, ModuleResources.id.tv_todo_date, "field 'tv_todo_date'", TextView.class);
        target.recycler_view_reply = Utils.findRequiredViewAsType(source, ModuleResources.id.recycler_view_reply, "field 'recycler_view_reply'", RecyclerView.class);
        target.tv_assign_org_time = Utils.findRequiredViewAsType(source, ModuleResources.id.tv_assign_org_time, "field 'tv_assign_org_time'", TextView.class);
        target.tv_organization_name = Utils.findRequiredViewAsType(source, ModuleResources.id.tv_organization_name, "field 'tv_organization_name'", TextView.class);
        // These lookups require exactly LinearLayout or FrameLayout (or a subclass) for these ids;
        // any other container class fails the cast.
        target.ll_organization = Utils.findRequiredViewAsType(source, ModuleResources.id.ll_organization, "field 'll_organization'", LinearLayout.class);
        target.fl_assign = Utils.findRequiredViewAsType(source, ModuleResources.id.fl_assign, "field 'fl_assign'", FrameLayout.class);
        target.fl_shenhe = Utils.findRequiredViewAsType(source, ModuleResources.id.fl_shenhe, "field 'fl_shenhe'", FrameLayout.class);
        target.ll_shenhe = Utils.findRequiredViewAsType(source, ModuleResources.id.ll_shenhe, "field 'll_shenhe'", LinearLayout.class);
        target.ll_discuss = Utils.findRequiredViewAsType(source, ModuleResources.id.ll_discuss, "field 'll_discuss'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copies target to a local and clears the field first, so the fields can still be nulled
        // below while a repeated call is caught by the null check.
        PeopleSituationDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to its views after unbind.
        target.gv_images = null;
        target.tv_title = null;
        target.tv_time = null;
        target.tv_unit = null;
        target.iv_icon = null;
        target.tv_name = null;
        target.tv_workplace = null;
        target.tv_phone = null;
        target.tv_content = null;
        target.tv_first_review_date = null;
        target.tv_first_review = null;
        target.recycler_view_file = null;
        target.btn_discuss = null;
        target.btn_nopass = null;
        target.btn_pass = null;
        target.btn_todo = null;
        target.ll_shenhe_btns = null;
        target.ll_result = null;
        target.ll_first_checked = null;
        target.ll_todo_result = null;
        target.ll_reply = null;
        target.ll_suggest = null;
        target.tv_shenhe_suggest = null;
        target.tv_shenhe_date = null;
        target.tv_suggest = null;
        target.tv_todo_unit = null;
        target.tv_todo_date = null;
        target.recycler_view_reply = null;
        target.tv_assign_org_time = null;
        target.tv_organization_name = null;
        target.ll_organization = null;
        target.fl_assign = null;
        target.fl_shenhe = null;
        target.ll_shenhe = null;
        target.ll_discuss = null;

        // Removing the listeners matters because each anonymous listener captures target, and the
        // views would otherwise keep the activity reachable.
        viewBtnDiscuss.setOnClickListener(null);
        viewBtnDiscuss = null;
        viewBtnNopass.setOnClickListener(null);
        viewBtnNopass = null;
        viewBtnPass.setOnClickListener(null);
        viewBtnPass = null;
        viewBtnTodo.setOnClickListener(null);
        viewBtnTodo = null;
    }
}
