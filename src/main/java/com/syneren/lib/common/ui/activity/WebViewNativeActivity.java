/*
 * Shows one web page with a toolbar, progress bar and status layout, using the platform WebView.
 * initView reads the address, title and one-shot JS from the intent extras "Url", "Title" and "js"
 * and wires the clients; configureWebSettings then loads the page with the stored token as a
 * "tokenid" header. Links to the same host stay in the view and other links go to the system.
 * Main-frame load failures, HTTP errors and, below Android 6.0, page titles containing 404 or 500
 * all go through showError, whose errorOccurred flag keeps the progress callback from replacing
 * the error page. Event subscriptions open attachments or close the page, and onDestroy clears
 * cookies and releases the WebView.
 */
package com.syneren.lib.common.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.syneren.lib.common.LibResources;
import com.syneren.lib.common.bean.Attachment;
import com.syneren.lib.common.ui.DocumentOpener;
import com.syneren.lib.common.ui.base.activity.ToolbarActivity;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;
import com.syneren.lib.common.ui.js.WebJsBridge;
import com.syneren.lib.log.LogUtils;
import com.syneren.lib.log.SharedPrefs;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class WebViewNativeActivity extends ToolbarActivity {
    /**
     * 访问地址
     */
    private String url;

    /**
     * 标题
     */
    private String title;

    /**
     * 工具栏
     */
    private Toolbar toolbar2;
    /**
     * 网页视图
     */
    private WebView webView;
    /**
     * 网页加载进度条
     */
    private ProgressBar progressBar;
    /**
     * 已经发生错误?
     */
    private boolean errorOccurred;
    /**
     * 错误状态码
     */
    private int errorCode;

    /**
     * 错误信息
     */
    private String errorMessage;

    // 页面初次加载完成后需要立即运行的JS代码
    private String jsCode;

    /**
     * 初始化视图
     */
    @Override
    protected void initView() {
        // 取得请求地址
        url = getIntent().getStringExtra("Url");
        // 取得标题
        title = getIntent().getStringExtra("Title");
        // JS代码
        jsCode = getIntent().getStringExtra("js");
        // 初始化Views
        initViews();
        // 初始化WebView
        initWebView();
        // 设置默认的工具栏标题
        setTitle2(title);
        // 设置导航点击事件
        toolbar.setNavigationOnClickListener(DebouncedListeners.wrap(view -> {
            // The navigation button walks back through the page history first and closes the
            // activity only when no history is left, matching onKeyDown.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }));
        // 非空请求地址
        if (!TextUtils.isEmpty(url)) {
            // 配置WebView并加载网页
            configureWebSettings(url);
        }
        // 订阅附件打开事件
        subscribeEvent(Attachment.class, this::openAttachment);
        // 订阅关闭页面事件
        subscribeEvent(Bundle.class, bundle -> handleFinishRequest(bundle));
    }

    /**
     * Every Bundle event reaches this method, but only one whose "IsNeedFinishWebView" is true
     * closes the page; a Bundle without the key counts as false and is ignored.
     */
    private void handleFinishRequest(Bundle bundle) {
        boolean isFinishRequest = bundle.getBoolean("IsNeedFinishWebView", false);
        if (isFinishRequest) {
            finish();
        }
    }

    /**
     * 界面初始化完成后，可以调用的{@link WebView}加载方法
     *
     * @param target 加载地址
     */
    private void loadUrlIfReady(String target) {
        // Skips the load once onDestroy has set webView to null.
        if (webView != null) {
            webView.loadUrl(target);
        }
    }

    /**
     * 初始化Views
     */
    public void initViews() {
        // 初始化Toolbar
        toolbar2 = findViewById(LibResources.IdRes.toolbar);

        // 初始化WebView
        webView = findViewById(LibResources.IdRes.web_view);
        // 网页进度条
        progressBar = findViewById(LibResources.IdRes.progress_bar);
    }

    /**
     * 初始化WebView
     */
    public void initWebView() {
        // Both clients are set before configureWebSettings starts the first load, so they see
        // every event of that load.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String target) {
                // 根据目标url加载网页
                LogUtils.logDebug("WebViewActivity", String.format("shouldOverrideUrlLoading: url=%s", target));
                Uri targetUri = Uri.parse(target);
                String baseHost = url == null ? null : Uri.parse(url).getHost();
                if (baseHost != null && baseHost.equalsIgnoreCase(targetUri.getHost())) {
                    view.loadUrl(target);
                    // 显示网页
                    statusLayoutManager.showContent();
                } else {
                    // 外部地址交由系统打开
                    try {
                        // When no app can handle the link, the exception is swallowed and the tap
                        // does nothing; returning true below still stops the WebView from
                        // navigating on its own.
                        startActivity(new Intent(Intent.ACTION_VIEW, targetUri));
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
                // 拦截生效
                return true;
            }

            /**
             * <p>当WebView访问网络失败时候，会走该回调，例如主机名解析错误、连接错误等。</p>
             * <p>HTTP错误不走该回调，会走{@link #onReceivedHttpError(WebView, WebResourceRequest, WebResourceResponse)}</p>
             *
             * @param view    网页视图
             * @param request 网页请求
             * @param error   错误
             */
            @Override
            public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
                // Only main-frame failures such as a host lookup or connection error show the
                // error page. The WebView's own code is passed through, so a host lookup failure
                // appears as "（-2）" and, since it is not 404, gets the general icon.
                super.onReceivedError(view, request, error);
                LogUtils.logDebug("WebViewActivity", String.format("onReceivedError: url=%s, isForMainFrame=%s, errorCode=%s", request.getUrl(),
                        request.isForMainFrame(), error.getErrorCode()));
                // 非主要框架的请求发生错误
                if (!request.isForMainFrame()) {
                    return;
                }
                int errorCode = error.getErrorCode();
                // 显示异常界面
                showError(errorCode, String.format("抱歉！您要访问的页面发生错误（%d）", errorCode));
            }

            /**
             * <p>Android 6.0以上版本才有该回调，当WebView访问网络出现HTTP错误时候，会走该回调。
             * 例如404错误、500服务器内部错误等等。</p>
             *
             * @param view     网页视图
             * @param request  网页请求
             * @param response 网页响应
             */
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedHttpError(final WebView view, final WebResourceRequest request, final WebResourceResponse response) {
                super.onReceivedHttpError(view, request, response);
                LogUtils.logDebug("WebViewActivity", String.format("onReceivedHttpError: url=%s, isForMainFrame=%s, StatusCode=%s",
                        request.getUrl(), request.isForMainFrame(), response.getStatusCode()));
                // 非主要框架的请求发生错误
                if (!request.isForMainFrame()) {
                    return;
                }
                // A main-frame 200 is ignored. 404 gets its own message and icon, and every other
                // status, such as 403 or 503, is reported as 500.
                int statusCode = response.getStatusCode();
                // 状态码200
                if (HttpURLConnection.HTTP_OK == statusCode) {
                    return;
                }

                // 404错误单独提示，其余按500错误提示
                if (HttpURLConnection.HTTP_NOT_FOUND == statusCode) {
                    showError(HttpURLConnection.HTTP_NOT_FOUND, "抱歉！您要访问的页面弄丢了");
                } else {
                    showError(HttpURLConnection.HTTP_INTERNAL_ERROR, String.format("抱歉！您要访问的页面发生错误（%d）", HttpURLConnection.HTTP_INTERNAL_ERROR));
                }

            }

            // Only delegates to the default WebViewClient behaviour, which cancels the load.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onPageFinished(WebView view, String target) {
                super.onPageFinished(view, target);
                // 页面加载完成后执行一次JS代码
                if (!TextUtils.isEmpty(jsCode)) {
                    // jsCode is passed to loadUrl as-is, so it must be a form loadUrl accepts,
                    // such as a javascript: URL. Clearing it afterwards makes it run only after
                    // the first finished page, not on later navigations.
                    loadUrlIfReady(jsCode);
                    jsCode = null;
                }
            }
        });

        // 设置WebChromeClient
        webView.setWebChromeClient(new WebChromeClient() {

            // At 100 the bar is hidden, and the content is shown only if showError has not set
            // errorOccurred, so an error page raised during the load stays on screen. Below 100
            // the bar is made visible if needed and updated.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 处理加载进度
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    if (!errorOccurred) {
                        statusLayoutManager.showContent();
                    }
                } else {
                    if (progressBar.getVisibility() == View.GONE || progressBar.getVisibility() == View.INVISIBLE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
            }

            /**
             * <p>Android 6.0以前没有{@link #onReceivedHttpError(WebView, WebResourceRequest, WebResourceResponse)}回调，
             * 需要根据页面标题判断是否发生404、500等错误</p>
             *
             * @param view      网页视图
             * @param pageTitle 页面标题title
             */
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // Android 6.0版本以下，访问网络出现错误时，需要根据标题显示错误状态提示界面
                // Android 6.0以上版本由onReceivedHttpError处理
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // 404错误
                    if (pageTitle.contains("404")) {
                        // Example: the title "404 Not Found" shows the 404 page, and any title
                        // containing "500" shows the general page with 500 in the message.
                        showError(404, "抱歉！您要访问的页面弄丢了");
                    } else if (pageTitle.contains("500")) {
                        showError(500, String.format("抱歉！您要访问的页面发生错误（%d）", 500));
                    }
                }
            }
        });
    }

    /**
     * 显示异常界面
     *
     * @param code 错误码
     * @param msg  显示消息
     */
    private void showError(final int code, final String msg) {
        // 设置错误码
        errorCode = code;
        // 错误信息
        errorMessage = "抱歉！您要访问的页面弄丢了";
        // 已经发生了错误
        errorOccurred = true;
        // The icon depends only on the code: 404 gets the 404 drawable, and anything else,
        // including negative network codes, gets the general one. The message passed in is shown
        // as given.
        if (code == HttpURLConnection.HTTP_NOT_FOUND) {
            statusLayoutManager.showLayout(msg, LibResources.Drawable2.ic_error_network_404);
        } else {
            statusLayoutManager.showLayout(msg, LibResources.Drawable2.ic_error_network_other);
        }
    }

    /**
     * 配置{@link WebSettings}并加载网页
     */
    @SuppressLint("SetJavaScriptEnabled")
    protected void configureWebSettings(String targetUrl) {
        // 配置WebViewSettings
        WebSettings settings = webView.getSettings();
        // 缩小内容以适应屏幕宽度
        settings.setLoadWithOverviewMode(true);
        // 允许缩放
        settings.setSupportZoom(true);
        // 显示放大缩小按钮
        settings.setBuiltInZoomControls(true);
        // 隐藏按钮，实现只用手势缩放
        settings.setDisplayZoomControls(false);
        //设置可以访问文件
        settings.setAllowFileAccess(true);
        // 设置是否支持HTML的"viewport"
        settings.setUseWideViewPort(true);
        // 不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // App cache is turned off in addition to LOAD_NO_CACHE, so pages are fetched from the
        // network.
        settings.setAppCacheEnabled(false);
        // 设置JavaScript执行开关
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        // 加载网页
        Map<String, String> headers = new HashMap<>();
        // The token is read at load time and sent only with this first request; same-host loads in
        // shouldOverrideUrlLoading call loadUrl without headers.
        headers.put("tokenid", SharedPrefs.getString("Token"));
        // This loads the field url read from the intent, which initView passes here only when it
        // is non-empty. Page scripts then reach a WebJsBridge instance as the global object
        // "Android".
        webView.loadUrl(url, headers);

        // 添加JS接口
        webView.addJavascriptInterface(new WebJsBridge(), "Android");
    }

    /**
     * 覆写返回事件
     *
     * @param keyCode 按键码
     * @param event   按键事件
     * @return 是否消费
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with page history goes back one page and consumes the key. Without history the
        // activity is finished, and the key still passes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                //可以回退
                webView.goBack();
                //捕捉返回不再退出界面
                return true;
            } else {
                //不可回退 退出activity
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 打开附件
     */
    public void openAttachment(Attachment attachment) {
        DocumentOpener.openPath(this, attachment.getFilePath());
    }

    /**
     * 返回内容布局ID
     *
     * @return 布局ID
     */
    @Override
    protected int getContentLayoutId() {
        // The layout is shared with WebViewNoToolbarActivity and must contain the web_view,
        // progress_bar and toolbar ids that initViews looks up.
        return LibResources.LayoutRes.activity_web_view_native;
    }

    /**
     * Activity界面生命周期-onDestroy<br/>
     */
    @Override
    protected void onDestroy() {
        // removeAllCookies acts on the process-wide CookieManager, so cookies from every WebView
        // in the app are removed, not only this page's. flush then writes the removal to storage.
        super.onDestroy();

        //清除网页访问留下的cookie
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean value) {
                //cookie回调
            }
        });
        cookieManager.flush();

        //释放WebView
        webView.setWebChromeClient(null);
        // Clients are detached and JavaScript disabled before destroy so callbacks stop reaching
        // the finished activity; clearCache(true) also deletes cached files on disk. Setting
        // webView to null afterwards makes loadUrlIfReady skip later loads.
        webView.setWebViewClient(null);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearCache(true);
        webView.destroy();

        webView = null;
    }

    /**
     * 重试回调
     */
    @Override
    protected void onRetry() {

    }
}
