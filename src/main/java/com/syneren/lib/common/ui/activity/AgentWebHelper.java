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
import com.just.agentwebX5.aa;
import com.just.agentwebX5.s;
import com.just.agentwebX5.y;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.reflect.Field;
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
     * 每次页面加载完成后要加载的地址
     */
    private String pendingUrl;

    public void bindToActivity(Activity activity, ViewGroup container, ViewGroup.LayoutParams params, final StatusLayoutManager statusLayoutManager) {
        AgentWebX5.h builder = AgentWebX5.a(activity)
                .a(container, params)
                .a()
                .a()
                .a("tokenid", SharedPrefs.getString("Token"))
                .a(new WebViewClient() {
                    @Override
                    public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
                        super.onReceivedError(view, request, error);
                        if (!request.isForMainFrame()) {
                            return;
                        }
                        if (error.getErrorCode() == HttpURLConnection.HTTP_NOT_FOUND) {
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
                            getUrlLoader().a(pendingUrl);
                        }
                    }
                })
                .a();
        builder.a();
        try {
            // 通过反射取得构建出的AgentWebX5实例
            Field field = AgentWebX5.h.class.getDeclaredField("a");
            field.setAccessible(true);
            agentWeb = (AgentWebX5) field.get(builder);

            agentWeb.e().b().setSupportZoom(true);
            agentWeb.e().b().setBuiltInZoomControls(true);
            agentWeb.e().b().setDisplayZoomControls(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void bindToFragment(final Fragment fragment, final ViewGroup container, final ViewGroup.LayoutParams params, final StatusLayoutManager statusLayoutManager) {
        AgentWebX5.h builder = AgentWebX5.a(fragment)
                .a(container, params)
                .a()
                .a("tokenid", SharedPrefs.getString("Token"))
                .a(new WebViewClient() {
                    @Override
                    public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
                        super.onReceivedError(view, request, error);
                        if (!request.isForMainFrame()) {
                            return;
                        }
                        if (error.getErrorCode() == HttpURLConnection.HTTP_NOT_FOUND) {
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
                            getUrlLoader().a(pendingUrl);
                        }
                    }
                })
                .a();
        builder.a();
        try {
            // 通过反射取得构建出的AgentWebX5实例
            Field field = AgentWebX5.h.class.getDeclaredField("a");
            field.setAccessible(true);
            agentWeb = (AgentWebX5) field.get(builder);
            agentWeb.e().b().setSupportZoom(true);
            agentWeb.e().b().setBuiltInZoomControls(true);
            agentWeb.e().b().setDisplayZoomControls(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPendingUrl(final String url) {
        pendingUrl = url;
    }

    public boolean handleKeyDown(final int keyCode, final KeyEvent event) {
        return agentWeb != null && agentWeb.a(keyCode, event);
    }

    public s getWebCreator() {
        if (agentWeb == null) {
            throw new RuntimeException("请先调用onCreate()");
        }
        return agentWeb.g();
    }

    public aa getWebSettings() {
        if (agentWeb == null) {
            throw new RuntimeException("请先调用onCreate()");
        }
        return agentWeb.f();
    }

    public y getUrlLoader() {
        if (agentWeb == null) {
            throw new RuntimeException("请先调用onCreate()");
        }
        return agentWeb.c();
    }

    public void onResume() {
        if (agentWeb == null) {
            return;
        }
        agentWeb.b().a();
    }

    public void onPause() {
        if (agentWeb == null) {
            return;
        }
        agentWeb.b().b();
    }

    public void onDestroy() {
        if (agentWeb == null) {
            return;
        }
        agentWeb.b().c();
    }
}
