/*
 * Connects the eight view fields of VoterSuggestionDetailFragment to views in an inflated layout,
 * and releases them again. The constructor looks up each id in the source view and casts it to the
 * field's type, failing at once if a view is missing or of another type. unbind nulls every field
 * and the target reference.
 */
package com.syneren.module.voter_suggestion.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.lib.common.ui.view.HZGridView;
import com.syneren.module.voter_suggestion.R;

public class VoterSuggestionDetailFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private VoterSuggestionDetailFragment target;

  public VoterSuggestionDetailFragment_ViewBinding(VoterSuggestionDetailFragment target,
      View source) {
    this.target = target;

    // Each lookup names its field in the failure message, so a layout without that id reports
    // which field failed.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_important, "field 'mRecyclerView'", RecyclerView.class);
    target.gv_images = Utils.findRequiredViewAsType(source, R.id.gv_images, "field 'gv_images'", HZGridView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.et_bottom_edt = Utils.findRequiredViewAsType(source, R.id.et_bottom_edt, "field 'et_bottom_edt'", EditText.class);
    target.btn_send = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btn_send'", Button.class);
    target.ll_reply = Utils.findRequiredViewAsType(source, R.id.ll_reply, "field 'll_reply'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VoterSuggestionDetailFragment target = this.target;
    // A second unbind throws instead of doing nothing, because target was set to null the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.gv_images = null;
    target.tv_name = null;
    target.tv_content = null;
    target.tv_time = null;
    target.et_bottom_edt = null;
    target.btn_send = null;
    target.ll_reply = null;
  }
}
