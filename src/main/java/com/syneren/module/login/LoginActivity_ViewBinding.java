/*
 * Binds LoginActivity's view fields to views found by id under the source view and forwards a long
 * press on the logo to onLogoClicked. Every lookup is a required one that also checks the view's
 * type. The description strings name the field in the error raised when a view is absent or of the
 * wrong type. unbind reverses all of this: it clears every field, removes the long-click listener
 * and forgets the target, so a second call throws IllegalStateException.
 */
package com.syneren.module.login;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so unbind can remove the long-click listener from the logo.
   */
  private View viewImgLogo;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The logo is first looked up as a plain view so the long-click listener can be attached to
    // it; the ImageView field gets the cast result.
    view = Utils.findRequiredView(source, R.id.img_logo, "field 'imgLogo' and method 'onLogoClicked'");
    target.imgLogo = Utils.castView(view, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    viewImgLogo = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLogoClicked();
      }
    });
    target.flInput = Utils.findRequiredViewAsType(source, R.id.fl_input, "field 'flInput'", FrameLayout.class);
    target.btnSign = Utils.findRequiredViewAsType(source, R.id.btn_sign, "field 'btnSign'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", SpinKitView.class);
    target.emailLoginForm = Utils.findRequiredViewAsType(source, R.id.email_login_form, "field 'emailLoginForm'", LinearLayout.class);
    target.loginForm = Utils.findRequiredViewAsType(source, R.id.login_form, "field 'loginForm'", NestedScrollView.class);
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLogo = null;
    target.flInput = null;
    target.btnSign = null;
    target.progressBar = null;
    target.emailLoginForm = null;
    target.loginForm = null;
    target.flRoot = null;
    target.tvChange = null;
    target.ivBg = null;
    target.tvAppName = null;
    target.tv_cancel = null;

    viewImgLogo.setOnLongClickListener(null);
    viewImgLogo = null;
  }
}
