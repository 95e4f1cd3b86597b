/*
 * Shows the web page named by the "url" extra, titled by the "title" extra, in a WebView with
 * JavaScript on and a bridge named "Android". An optional "js" extra runs once after the first
 * page finishes, and the save menu item calls saveContent(1) in the page. Attachment events open
 * the attachment's file path, and Bundle events close the screen when IsNeedFinishWebView is true.
 * The back key and toolbar navigation step back through web history before finishing. onDestroy
 * clears cookies and tears the WebView down.
 */
package com.syneren.module.proposal.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.syneren.lib.common.bean.Attachment;
import com.syneren.lib.common.ui.DocumentOpener;
import com.syneren.lib.common.ui.base.activity.ToolbarActivity;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;
import com.syneren.lib.common.ui.js.WebJsBridge;
import com.syneren.lib.log.ClickGuard;
import com.syneren.module.proposal.R;

public class ProposalContentActivity extends ToolbarActivity {
    private WebView webView;
    private ProgressBar progressBar;
    private String url;
    private String title;
    /**
     * Holds the one-shot script from the "js" extra; it is cleared after its first run.
     */
    private String script;
    private Toolbar toolbar3;

    @Override
    protected int getContentLayoutId() {
        return com.syneren.lib.common.R.layout.activity_web_view_native;
    }

    @Override
    protected void initView() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        script = getIntent().getStringExtra("js");

        findViews();
        setupWebView();

        setTitle2(title);
        // Goes back in the page history first and finishes only when there is none, the same rule
        // onKeyDown follows.
        toolbar.setNavigationOnClickListener(DebouncedListeners.wrap(view -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }));

        // When url is empty, loadPage is never called, so the settings it applies are skipped and
        // no page loads.
        if (!TextUtils.isEmpty(url)) {
            loadPage(url);
        }

        subscribe(Attachment.class, this::openAttachment);
        // A Bundle without IsNeedFinishWebView set to true leaves the screen open.
        subscribe(Bundle.class, data -> {
            finishIfRequested(data);
        });

    }

    private void finishIfRequested(Bundle extras) {
        if (extras.getBoolean("IsNeedFinishWebView", false)) {
            finish();
        }
    }

    /**
     * Runs through loadUrl, so the text must be a javascript: URL like the save action's
     * "javascript:saveContent(1)". Does nothing until the WebView has been found.
     */
    private void runScript(final String script) {
        if (webView != null) {
            webView.loadUrl(script);
        }
    }

    public void findViews() {
        toolbar3 = findViewById(com.syneren.lib.common.R.id.toolbar);
        webView = findViewById(com.syneren.lib.common.R.id.web_view);
        progressBar = findViewById(com.syneren.lib.common.R.id.progress_bar);
    }

    public void setupWebView() {
        webView.setWebViewClient(
                new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                        // Every navigation is reloaded in this same WebView and reported as
                        // handled, so links stay inside this screen.
                        view.loadUrl(url);
                        return true;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);

                        // Nulling the script after its first run keeps later page loads from
                        // running it again.
                        if (!TextUtils.isEmpty(script)) {
                            runScript(script);
                            script = null;
                        }
                    }
                }
        );

        webView.setWebChromeClient(
                new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        // At 100 the bar hides and the state view switches to content. Any lower
                        // value makes the bar visible and sets it to that percentage.
                        if (newProgress == 100) {
                            progressBar.setVisibility(View.GONE);
                            stateView.showContent();
                        } else {
                            if (progressBar.getVisibility() == View.GONE || progressBar.getVisibility() == View.INVISIBLE) {
                                progressBar.setVisibility(View.VISIBLE);
                            }
                            progressBar.setProgress(newProgress);
                        }
                    }
                }
        );
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void loadPage(final String url) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);   //缩放至屏幕的大小
        webSettings.setSupportZoom(true);            //支持缩放
        webSettings.setBuiltInZoomControls(true);    //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);        //设置可以访问文件
        webSettings.setUseWideViewPort(true);        //支持Webview自定义的viewport。
        // Every load bypasses the cache and fetches fresh content.
        webSettings.setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.loadUrl(url);
        // Page scripts reach the WebJsBridge object under the name Android.
        webView.addJavascriptInterface(new WebJsBridge(), "Android");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With history, the back key moves back and is consumed. Without history, the screen
        // finishes and the key is still passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 打开附件
     */
    public void openAttachment(final Attachment attachment) {
        DocumentOpener.openPath(this, attachment.getFilePath());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_text_btn, menu);
        // Relabels the menu's first item as "保存" (save), whatever the menu file titles it.
        MenuItem menuItem = menu.getItem(0);
        menuItem.setTitle("保存") ;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (ClickGuard.isRapidClick()) {
            return true;
        }

        // Asks the page to save through its own saveContent(1) function, which the page must
        // define.
        if (item.getItemId() == R.id.menu_text_btn) {
            runScript("javascript:saveContent(1)");
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRetry() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // CookieManager is app-wide, so removing all cookies affects every WebView in the app. The
        // callback ignores the result, and flush persists the removal.
        final CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(
                new ValueCallback<Boolean>() {
                    @Override
                    public void onReceiveValue(Boolean aBoolean) {
                        handleResult(aBoolean);
                    }

                    void handleResult(Boolean aBoolean) {
                    }
                }
        );
        cookieManager.flush();

        // The clients are detached and JavaScript is switched off before the view is removed from
        // its parent and destroyed, so the callbacks above no longer run against this activity.
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearCache(true);
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }
}
