/*
 * Shows one web page full-screen without a toolbar, using the platform WebView inside a status
 * layout root supplied by createRootLayout. start() puts the address, title and one-shot JS into
 * the extras "url", "title" and "js" that initView reads. initView then wires the clients and, for
 * a non-empty address, configureWebSettings loads it without extra headers. Same-host links stay
 * in the view and reset errorOccurred, while other links go to the system. Main-frame HTTP errors
 * and, below Android 6.0, titles containing 404 or 500 set errorOccurred and show an error layout,
 * which the progress callback then leaves in place. onDestroy clears cookies, detaches the WebView
 * from its parent and destroys it.
 */
package com.syneren.lib.common.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.syneren.lib.common.LibResources;
import com.syneren.lib.common.bean.Attachment;
import com.syneren.lib.common.ui.DocumentOpener;
import com.syneren.lib.common.ui.base.activity.BaseStatusActivity;
import com.syneren.lib.common.ui.js.WebJsBridge;

import java.net.HttpURLConnection;

public class WebViewNoToolbarActivity extends BaseStatusActivity {
    /**
     * 访问地址
     */
    private String url;

    /**
     * 标题
     */
    private String title;

    /**
     * 上下文
     */
    protected Context context;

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

    // 页面初次加载完成后需要立即运行的JS代码
    private String jsCode;

    /**
     * The extra keys here are lowercase, unlike the "Url" and "Title" keys WebViewNativeActivity
     * reads, so this helper fits only this activity.
     */
    public static void start(final Context context, final String url, final String title, final String js) {
        Intent intent = new Intent(context, WebViewNoToolbarActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("js", js);
        context.startActivity(intent);
    }

    /**
     * 创建当前界面的根布局
     *
     * @return 根布局
     */
    @Override
    protected ViewGroup createRootLayout() {
        // context is copied from the inherited activity field here, so it is set only once the
        // root layout has been created.
        context = activity;
        return (ViewGroup) View.inflate(context, LibResources.LayoutRes.layout_status_simple, null);
    }

    /**
     * 返回根布局中内容容器的ID
     *
     * @return 内容容器的ID
     */
    @Override
    protected int getContentPlaceholderId() {
        return LibResources.IdRes.layout_content;
    }

    /**
     * 返回内容布局ID
     *
     * @return 要解析的布局资源ID
     */
    @Override
    protected int getContentLayoutId() {
        // Reuses WebViewNativeActivity's layout; only its web_view and progress_bar ids are looked
        // up here.
        return LibResources.LayoutRes.activity_web_view_native;
    }

    /**
     * 处理关闭页面请求
     */
    private void handleFinishRequest(Bundle bundle) {
        // Every Bundle event reaches this method, but only one with "IsNeedFinishWebView" set to
        // true closes the page; a missing key counts as false.
        boolean isFinishRequest = bundle.getBoolean("IsNeedFinishWebView", false);
        if (isFinishRequest) {
            this.finish();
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
     * 初始化Activity界面
     */
    @Override
    protected void initView() {
        // 取得请求地址
        url = getIntent().getStringExtra("url");
        // 取得标题
        title = getIntent().getStringExtra("title");
        // JS代码
        jsCode = getIntent().getStringExtra("js");
        // 初始化Views
        initViews();
        // 初始化WebView
        initWebView();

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
     * 初始化Views
     */
    public void initViews() {
        // 初始化WebView布局
        webView = findViewById(LibResources.IdRes.web_view);
        // 初始化网页进度条
        progressBar = findViewById(LibResources.IdRes.progress_bar);
        // 默认隐藏进度条
        progressBar.setVisibility(View.GONE);
    }

    /**
     * 初始化WebView
     */
    public void initWebView() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String target) {
                Uri targetUri = Uri.parse(target);
                String baseHost = url == null ? null : Uri.parse(url).getHost();
                if (baseHost != null && baseHost.equalsIgnoreCase(targetUri.getHost())) {
                    // 根据目标url加载网页
                    errorOccurred = false;
                    view.loadUrl(target);
                } else {
                    // 外部地址交由系统打开
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, targetUri));
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
                // 已处理
                return true;
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
                super.onReceivedHttpError(view, request, response);
                // 忽略子资源的请求错误
                if (!request.isForMainFrame()) {
                    return;
                }

                // The real status code is shown: a 503 main-frame response displays "（503）" with
                // the general icon, 404 gets its own page, and 200 shows nothing.
                int statusCode = response.getStatusCode();
                // 状态码200
                if (HttpURLConnection.HTTP_OK == statusCode) {
                    return;
                }

                // 404错误单独提示
                if (HttpURLConnection.HTTP_NOT_FOUND == statusCode) {
                    errorOccurred = true;
                    statusLayoutManager.showLayout("抱歉！您要访问的页面弄丢了", LibResources.Drawable2.ic_error_network_404);
                } else {
                    errorOccurred = true;
                    statusLayoutManager.showLayout(String.format("抱歉！您要访问的页面发生错误（%d）", statusCode), LibResources.Drawable2.ic_error_network_other);
                }
            }

            @Override
            public void onPageFinished(WebView view, String target) {
                super.onPageFinished(view, target);
                // 页面加载完成后执行一次JS代码
                if (!TextUtils.isEmpty(jsCode)) {
                    // jsCode goes to loadUrl unchanged, so it must be a loadable form such as a
                    // javascript: URL. Nulling it limits it to the first finished page.
                    loadUrlIfReady(jsCode);
                    jsCode = null;
                }
            }
        });

        // 设置WebChromeClient
        webView.setWebChromeClient(new WebChromeClient() {

            // The bar starts hidden in initViews and appears with the first progress value below
            // 100. At 100 it hides again, and the content is shown only if no error was flagged
            // during the load.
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

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);

                // Android 6.0版本以下根据标题判断错误
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // Example: the title "404 Not Found" shows the 404 page, and "Error 500" shows
                    // the general page with 500. These checks run only below Android 6.0.
                    if (pageTitle.contains("404")) {
                        errorOccurred = true;
                        statusLayoutManager.showLayout("抱歉！您要访问的页面弄丢了", LibResources.Drawable2.ic_error_network_404);
                    } else if (pageTitle.contains("500")) {
                        errorOccurred = true;
                        statusLayoutManager.showLayout(String.format("抱歉！您要访问的页面发生错误（%d）", 500), LibResources.Drawable2.ic_error_network_other);
                    }
                }
            }
        });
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
        // 设置JavaScript执行开关
        settings.setJavaScriptEnabled(true);
        // These settings match WebViewNativeActivity's except that the app cache setting is left
        // unchanged. The page is loaded with no tokenid header, and scripts reach a WebJsBridge as
        // the global object "Android".
        settings.setDomStorageEnabled(true);

        // 加载网页
        webView.loadUrl(targetUrl);

        // 添加JS接口
        webView.addJavascriptInterface(new WebJsBridge(), "Android");
    }

    /**
     * 打开附件
     */
    public void openAttachment(Attachment attachment) {
        DocumentOpener.openPath(this, attachment.getFilePath());
    }

    /**
     * Activity界面生命周期-onDestroy<br/>
     */
    @Override
    protected void onDestroy() {
        // removeAllCookies acts on the process-wide CookieManager, clearing all of the app's
        // WebView cookies; flush persists that removal.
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

        //解除WebView的回调并清除缓存
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearCache(true);
        // The WebView is removed from its parent before destroy so the view tree no longer holds a
        // destroyed view. Clients are detached and JavaScript disabled first so callbacks stop
        // reaching this activity.
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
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
