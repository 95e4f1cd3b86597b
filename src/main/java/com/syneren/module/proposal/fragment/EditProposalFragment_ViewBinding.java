/*
 * Binds the fragment's table_view by ID when constructed and clears it on unbind. A second unbind
 * throws IllegalStateException because the target reference is set to null the first time.
 */
package com.syneren.module.proposal.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.lib.common.ui.view.table.TableView;
import com.syneren.module.proposal.R;

public class EditProposalFragment_ViewBinding implements Unbinder {
  private EditProposalFragment target;

  public EditProposalFragment_ViewBinding(EditProposalFragment target, View source) {
    this.target = target;

    target.table_view = Utils.findRequiredViewAsType(source, R.id.table_view, "field 'table_view'", TableView.class);
  }

  @Override
  public void unbind() {
    EditProposalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.table_view = null;
  }
}
