// Stand-in for AgentWebX5 (com.just.agentwebX5:agentwebX5), which is not served here.
// A plain helper over the Tencent X5 WebView (com.tencent.smtt.sdk.WebView): the builder puts a
// WebView, with a thin progress indicator on top, into the given parent; applies the app's
// WebViewClient and WebChromeClient; loads URLs with the additional HTTP headers; adds JavaScript
// interface objects; goes back on the back key; and passes the host's lifecycle to the WebView.
//
// Use: AgentWebX5.with(activity or fragment).setAgentWebParent(parent, params)
//          .useDefaultIndicator().defaultProgressBarColor()
//          .additionalHttpHeaders(name, value).setWebViewClient(client)
//          .createAgentWeb()   -> PreAgentWeb
//          .ready().get()      -> AgentWebX5
package com.just.agentwebX5;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AgentWebX5 {

    /** Colour of the default indicator. */
    private static final int DEFAULT_INDICATOR_COLOR = Color.parseColor("#1aad19");
    private static final int INDICATOR_HEIGHT_DP = 3;

    private final Activity activity;
    private final ViewGroup parent;
    private final ViewGroup.LayoutParams parentParams;
    private final FrameLayout webGroup;
    private final WebView webView;
    private final ProgressBar indicator;
    private final Map<String, String> httpHeaders;
    private final WebViewClient webViewClient;
    private final WebChromeClient webChromeClient;
    private boolean ready;
    private boolean destroyed;

    private final AgentWebSettings agentWebSettings = new AgentWebSettings() {
        @Override
        public WebSettings getWebSettings() {
            return webView.getSettings();
        }
    };

    private final WebCreator webCreator = new WebCreator() {
        @Override
        public WebView get() {
            return webView;
        }
    };

    private final JsInterfaceHolder jsInterfaceHolder = new JsInterfaceHolder() {
        @Override
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            webView.addJavascriptInterface(object, name);
            return this;
        }
    };

    private final IUrlLoader urlLoader = new IUrlLoader() {
        @Override
        public void loadUrl(String url) {
            if (httpHeaders.isEmpty()) {
                webView.loadUrl(url);
            } else {
                webView.loadUrl(url, new LinkedHashMap<>(httpHeaders));
            }
        }
    };

    private final WebLifeCycle webLifeCycle = new WebLifeCycle() {
        @Override
        public void onResume() {
            if (destroyed) {
                return;
            }
            webView.onResume();
            webView.resumeTimers();
        }

        @Override
        public void onPause() {
            if (destroyed) {
                return;
            }
            webView.onPause();
            webView.pauseTimers();
        }

        @Override
        public void onDestroy() {
            if (destroyed) {
                return;
            }
            destroyed = true;
            webView.stopLoading();
            if (webGroup.getParent() instanceof ViewGroup) {
                ((ViewGroup) webGroup.getParent()).removeView(webGroup);
            }
            webGroup.removeView(webView);
            webView.destroy();
        }
    };

    private AgentWebX5(CommonAgentBuilder builder) {
        this.activity = builder.activity;
        this.parent = builder.parent;
        this.parentParams = builder.params;
        this.httpHeaders = new LinkedHashMap<>(builder.httpHeaders);
        this.webViewClient = builder.webViewClient;
        this.webChromeClient = builder.webChromeClient;

        Context context = activity;
        webGroup = new FrameLayout(context);
        webView = new WebView(context);
        webGroup.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.useIndicator) {
            indicator = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            indicator.setIndeterminate(false);
            indicator.getProgressDrawable().setColorFilter(builder.indicatorColor, PorterDuff.Mode.SRC_IN);
            indicator.setVisibility(View.GONE);
            int height = Math.round(INDICATOR_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
            webGroup.addView(indicator, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        } else {
            indicator = null;
        }
        if (parentParams != null) {
            parent.addView(webGroup, parentParams);
        } else {
            parent.addView(webGroup);
        }
    }

    public static AgentBuilder with(Activity activity) {
        if (activity == null) {
            throw new NullPointerException("activity can not be null");
        }
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            throw new NullPointerException("activity can not be null");
        }
        return new AgentBuilder(activity);
    }

    public AgentWebSettings getAgentWebSettings() {
        return agentWebSettings;
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return jsInterfaceHolder;
    }

    public IUrlLoader getLoader() {
        return urlLoader;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    /** Goes one page back in the WebView's history; false when there is no page to go back to. */
    public boolean back() {
        if (!destroyed && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /** For the host's onKeyDown: the back key goes back in the WebView while it can. */
    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    /** Default settings and the clients; runs once, from PreAgentWeb.ready(). */
    private void ready() {
        if (ready) {
            return;
        }
        ready = true;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(webViewClient != null ? webViewClient : new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (indicator != null) {
                    indicator.setProgress(newProgress);
                    indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
                if (webChromeClient != null) {
                    webChromeClient.onProgressChanged(view, newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (webChromeClient != null) {
                    webChromeClient.onReceivedTitle(view, title);
                }
            }
        });
    }

    /** First step: the host the WebView belongs to. */
    public static final class AgentBuilder {
        private final Activity activity;

        private AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        /** The layout the WebView goes into, with the layout params it gets there. */
        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            return new IndicatorBuilder(activity, parent, params);
        }
    }

    /** Second step: the progress indicator. */
    public static final class IndicatorBuilder {
        private final CommonAgentBuilder builder;

        private IndicatorBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams params) {
            builder = new CommonAgentBuilder(activity, parent, params);
        }

        /** A thin progress bar along the top edge of the WebView. */
        public CommonAgentBuilder useDefaultIndicator() {
            builder.useIndicator = true;
            return builder;
        }
    }

    /** Last step: headers and clients, then createAgentWeb(). */
    public static final class CommonAgentBuilder {
        private final Activity activity;
        private final ViewGroup parent;
        private final ViewGroup.LayoutParams params;
        private final Map<String, String> httpHeaders = new LinkedHashMap<>();
        private boolean useIndicator;
        private int indicatorColor = DEFAULT_INDICATOR_COLOR;
        private WebViewClient webViewClient;
        private WebChromeClient webChromeClient;

        private CommonAgentBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams params) {
            if (parent == null) {
                throw new NullPointerException("parent can not be null");
            }
            this.activity = activity;
            this.parent = parent;
            this.params = params;
        }

        /** The indicator keeps its default colour. */
        public CommonAgentBuilder defaultProgressBarColor() {
            indicatorColor = DEFAULT_INDICATOR_COLOR;
            return this;
        }

        /** A header sent with every URL the loader loads. */
        public CommonAgentBuilder additionalHttpHeaders(String name, String value) {
            httpHeaders.put(name, value);
            return this;
        }

        public CommonAgentBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public CommonAgentBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        /** Creates the WebView and puts it into the parent. */
        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWebX5(this));
        }
    }

    /** The created AgentWebX5 before its first use. */
    public static final class PreAgentWeb {
        private final AgentWebX5 agentWeb;

        private PreAgentWeb(AgentWebX5 agentWeb) {
            this.agentWeb = agentWeb;
        }

        /** Applies the settings and clients to the WebView. */
        public PreAgentWeb ready() {
            agentWeb.ready();
            return this;
        }

        /** The AgentWebX5, made ready if ready() was not called. */
        public AgentWebX5 get() {
            agentWeb.ready();
            return agentWeb;
        }
    }
}
