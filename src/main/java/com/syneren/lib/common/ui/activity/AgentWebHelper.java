/*
 * Builds an AgentWebX5 web view inside a given container for an Activity or a Fragment, then
 * exposes its loader, JS holder and creator and forwards host lifecycle and key events to it. Both
 * bind methods attach the stored login token as a "tokenid" header. They turn main-frame load
 * errors into a status layout page and clear that page whenever a new page starts. A URL stored
 * with setPendingUrl is loaded once, after the next page finishes, through the shared pendingUrl
 * field. A bind method must run first: until then the getters throw and the lifecycle and key
 * methods do nothing.
 */
package com.syneren.lib.common.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.syneren.lib.common.LibResources;
import com.syneren.lib.common.ui.custom.view.statuslayout.StatusLayoutManager;
import com.syneren.lib.log.SharedPrefs;
import com.just.agentwebX5.AgentWebX5;
import com.just.agentwebX5.IUrlLoader;
import com.just.agentwebX5.JsInterfaceHolder;
import com.just.agentwebX5.WebCreator;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.HttpURLConnection;

/**
 * AgentWeb的帮助类
 */
public final class AgentWebHelper {
    /**
     * AgentWeb
     */
    private AgentWebX5 agentWeb;

    /**
     * 下次页面加载完成后要加载的地址
     */
    private String pendingUrl;

    /**
     * Binds the web view to an Activity. The token header value is read from SharedPrefs once
     * here, so a token saved later is not sent until the helper is bound again. If building or
     * configuring fails, the exception is only printed and agentWeb may stay null.
     */
    public void bindToActivity(Activity activity, ViewGroup container, ViewGroup.LayoutParams params, final StatusLayoutManager statusLayoutManager) {
        AgentWebX5.PreAgentWeb builder = AgentWebX5.with(activity)
                .setAgentWebParent(container, params)
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .additionalHttpHeaders("tokenid", SharedPrefs.getString("Token"))
                .setWebViewClient(new WebViewClient() {
                    // Only main-frame failures change the screen; failed images or scripts inside
                    // a page are ignored. ERROR_FILE_NOT_FOUND gets the 404 layout, and every
                    // other code, for example a host lookup failure, gets the general layout with
                    // the number 500 in its text.
                    @Override
                    public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
                        super.onReceivedError(view, request, error);
                        if (!request.isForMainFrame()) {
                            return;
                        }
                        if (error.getErrorCode() == WebViewClient.ERROR_FILE_NOT_FOUND) {
                            statusLayoutManager.showLayout("抱歉！您要访问的页面弄丢了", LibResources.Drawable2.ic_error_network_404);
                        } else {
                            statusLayoutManager.showLayout(String.format("抱歉！您要访问的页面发生错误（%s）", HttpURLConnection.HTTP_INTERNAL_ERROR), LibResources.Drawable2.ic_error_network_other);
                        }
                    }

                    // Showing the content on every page start removes an error layout left by an
                    // earlier failed load, so a new page becomes visible again.
                    @Override
                    public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        statusLayoutManager.showContent();
                    }

                    // pendingUrl is copied and cleared before loading, so the onPageFinished fired
                    // by the pending load itself finds null and does not load it again in a loop.
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        if (pendingUrl != null) {
                            String nextUrl = pendingUrl;
                            pendingUrl = null;
                            getUrlLoader().loadUrl(nextUrl);
                        }
                    }
                })
                .createAgentWeb();
        // The instance is taken from the builder only after ready() has been called on it.
        builder.ready();
        try {
            // 取得构建出的AgentWebX5实例
            agentWeb = builder.get();

            // Pinch zoom is enabled with built-in controls, while the on-screen zoom buttons are
            // hidden.
            agentWeb.getAgentWebSettings().getWebSettings().setSupportZoom(true);
            agentWeb.getAgentWebSettings().getWebSettings().setBuiltInZoomControls(true);
            agentWeb.getAgentWebSettings().getWebSettings().setDisplayZoomControls(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as bindToActivity, but hosted by a Fragment and without the default progress bar
     * color call. The callbacks here read and write the same pendingUrl field.
     */
    public void bindToFragment(final Fragment fragment, final ViewGroup container, final ViewGroup.LayoutParams params, final StatusLayoutManager statusLayoutManager) {
        AgentWebX5.PreAgentWeb builder = AgentWebX5.with(fragment)
                .setAgentWebParent(container, params)
                .useDefaultIndicator()
                .additionalHttpHeaders("tokenid", SharedPrefs.getString("Token"))
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
                        super.onReceivedError(view, request, error);
                        if (!request.isForMainFrame()) {
                            return;
                        }
                        if (error.getErrorCode() == WebViewClient.ERROR_FILE_NOT_FOUND) {
                            statusLayoutManager.showLayout("抱歉！您要访问的页面弄丢了", LibResources.Drawable2.ic_error_network_404);
                        } else {
                            statusLayoutManager.showLayout(String.format("抱歉！您要访问的页面发生错误（%s）", HttpURLConnection.HTTP_INTERNAL_ERROR), LibResources.Drawable2.ic_error_network_other);
                        }
                    }

                    @Override
                    public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        statusLayoutManager.showContent();
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        if (pendingUrl != null) {
                            String nextUrl = pendingUrl;
                            pendingUrl = null;
                            getUrlLoader().loadUrl(nextUrl);
                        }
                    }
                })
                .createAgentWeb();
        builder.ready();
        try {
            // 取得构建出的AgentWebX5实例
            agentWeb = builder.get();
            agentWeb.getAgentWebSettings().getWebSettings().setSupportZoom(true);
            agentWeb.getAgentWebSettings().getWebSettings().setBuiltInZoomControls(true);
            agentWeb.getAgentWebSettings().getWebSettings().setDisplayZoomControls(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores a URL to load after the next onPageFinished. A second call before that replaces the
     * first, and null cancels it.
     */
    public void setPendingUrl(final String url) {
        pendingUrl = url;
    }

    /**
     * Returns false before binding so the host handles the key itself; otherwise AgentWebX5
     * decides whether it consumed the event.
     */
    public boolean handleKeyDown(final int keyCode, final KeyEvent event) {
        return agentWeb != null && agentWeb.handleKeyEvent(keyCode, event);
    }

    /**
     * Throws a RuntimeException while no instance is bound or if the build failed; the same check
     * guards getJsInterfaceHolder and getUrlLoader.
     */
    public WebCreator getWebCreator() {
        if (agentWeb == null) {
            throw new RuntimeException("请先调用onCreate()");
        }
        return agentWeb.getWebCreator();
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        if (agentWeb == null) {
            throw new RuntimeException("请先调用onCreate()");
        }
        return agentWeb.getJsInterfaceHolder();
    }

    /**
     * Also used by onPageFinished to load the pending URL.
     */
    public IUrlLoader getUrlLoader() {
        if (agentWeb == null) {
            throw new RuntimeException("请先调用onCreate()");
        }
        return agentWeb.getLoader();
    }

    /**
     * Lifecycle forwarding is a no-op before binding, so hosts may call onResume, onPause and
     * onDestroy unconditionally.
     */
    public void onResume() {
        if (agentWeb == null) {
            return;
        }
        agentWeb.getWebLifeCycle().onResume();
    }

    public void onPause() {
        if (agentWeb == null) {
            return;
        }
        agentWeb.getWebLifeCycle().onPause();
    }

    public void onDestroy() {
        if (agentWeb == null) {
            return;
        }
        agentWeb.getWebLifeCycle().onDestroy();
    }
}
