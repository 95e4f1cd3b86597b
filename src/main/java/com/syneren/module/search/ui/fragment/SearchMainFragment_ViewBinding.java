/*
 * Finds the search box and category grid in the fragment's inflated view and assigns them to its
 * fields. unbind sets both back to null and releases the fragment.
 */
package com.syneren.module.search.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.module.search.R;

public class SearchMainFragment_ViewBinding implements Unbinder {
  private SearchMainFragment target;

  public SearchMainFragment_ViewBinding(SearchMainFragment target, View source) {
    this.target = target;

    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.recycler_view_grid = Utils.findRequiredViewAsType(source, R.id.recycler_view_grid, "field 'recycler_view_grid'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchMainFragment target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.recycler_view_grid = null;
  }
}
