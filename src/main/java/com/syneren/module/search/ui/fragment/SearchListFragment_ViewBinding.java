/*
 * Finds the search box in the fragment's inflated view and assigns it to et_search. unbind nulls
 * that field, drops its reference to the fragment, and throws if the bindings were already
 * cleared.
 */
package com.syneren.module.search.ui.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.module.search.R;

public class SearchListFragment_ViewBinding implements Unbinder {
  private SearchListFragment target;

  public SearchListFragment_ViewBinding(SearchListFragment target, View source) {
    this.target = target;

    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
  }

  @Override
  public void unbind() {
    SearchListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
  }
}
