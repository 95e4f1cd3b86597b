/*
 * Lets request helpers show and hide a screen's loading indicator without knowing the screen's
 * type.
 */
package com.syneren.lib.common.ui.js;

public interface LoadingView {
    public void showLoading();
    public void dismissLoading();
}
