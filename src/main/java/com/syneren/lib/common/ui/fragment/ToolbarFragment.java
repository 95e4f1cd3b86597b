/*
 * Hosts another routed fragment under a toolbar: newInstance stores a title, a route path and an
 * extra bundle as arguments, and afterCreateView reads them back, sets up the toolbar, resolves
 * the path through RouterManager and places the result in the child container. Activity results
 * that reach this fragment are passed on to that child.
 */
package com.syneren.lib.common.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import com.syneren.lib.common.LibResources;
import com.syneren.lib.common.arouter.RouterManager;
import com.syneren.lib.common.ui.base.fragment.BaseFragment;

public class ToolbarFragment extends BaseFragment {
  private Toolbar toolbar;

  private String title;
  private String path;
  private Bundle extraBundle;

  /**
   * These argument keys must match the ones read back in afterCreateView.
   */
  public static ToolbarFragment newInstance(String title, String path, Bundle bundle) {
    ToolbarFragment toolbarFragment = new ToolbarFragment();
    Bundle args = new Bundle();
    args.putString("Title", title);
    args.putString("Path", path);
    args.putParcelable("AllBundle", bundle);
    toolbarFragment.setArguments(args);

    return toolbarFragment;
  }

  @Override
  protected int contentLayoutId() {
    return LibResources.LayoutRes.lib_common_fragment_toolbar;
  }

  @Override
  public void afterCreateView() {
    toolbar = (Toolbar) findViewById(LibResources.IdRes.toolbar);

    // Without arguments, title, path and the extra bundle all stay null.
    if (getArguments() != null) {
      title = getArguments().getString("Title");
      path = getArguments().getString("Path");
      extraBundle = getArguments().getParcelable("AllBundle");
    }

    initToolbar(toolbar, title);

    // The cast requires the route to yield a Fragment; any other type throws
    // ClassCastException here.
    Fragment contentFragment = (Fragment) RouterManager.getInstance().build(path)
        .withBundle(extraBundle)
        .navigation();

    getChildFragmentManager().beginTransaction()
        .replace(LibResources.IdRes.layout_child_content, contentFragment)
        .commit();

    mStatusLayoutManager.showContent();
  }

  @Override
  protected void retry() {
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // 将结果转发给子页面
    Fragment fragment = getChildFragmentManager().findFragmentById(LibResources.IdRes.layout_child_content);
    if (fragment != null) {
      fragment.onActivityResult(requestCode, resultCode, data);
    }
  }
}
