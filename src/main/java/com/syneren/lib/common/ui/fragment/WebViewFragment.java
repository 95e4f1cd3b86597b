/*
 * Hosts a web page in a fragment, taking its "Url", "Title" and "js" values from the fragment
 * arguments in afterCreateView before the view setup steps run. initViews either loads the page at
 * once, when ConfigStore holds a true "tbs" flag, or first shows the loading state, asks for
 * storage permission and initialises the QbSdk X5 environment, then records the outcome under
 * "tbs" and loads. loadUrl attaches the AgentWebHelper to the layout_web container, passes it the
 * "js" value, exposes a WebJsBridge and starts loading. Resume, pause and view destruction are
 * forwarded to the same helper.
 */
package com.syneren.lib.common.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syneren.lib.common.LibResources;
import com.syneren.lib.common.bean.Attachment;
import com.syneren.lib.common.config.ConfigStore;
import com.syneren.lib.common.ui.DocumentOpener;
import com.syneren.lib.common.ui.activity.AgentWebHelper;
import com.syneren.lib.common.ui.base.fragment.BaseFragment;
import com.syneren.lib.common.ui.js.WebJsBridge;
import com.syneren.lib.log.LogUtils;
import com.tencent.smtt.sdk.QbSdk;

import io.reactivex.functions.Consumer;

public class WebViewFragment extends BaseFragment {

    protected final AgentWebHelper webViewManager = new AgentWebHelper();

    public String url;
    public String title;
    private String js;

    @Override
    protected int contentLayoutId() {
        return LibResources.LayoutRes.fragment_webview;
    }

    @Override
    public void afterCreateView() {
        // With no arguments, url stays null, so initViews returns early and no page is ever
        // loaded.
        if(getArguments()!=null){
            url = getArguments().getString("Url");
            title = getArguments().getString("Title");
            js = getArguments().getString("js");
        }

        findViews();
        initViews();
        setListeners();
        initData();
    }

    @Override
    protected void initViews() {
        super.initViews();
       
        // A null or empty url stops here, so neither the event handlers below are registered nor
        // any page loaded.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The handlers open an Attachment's file path through DocumentOpener, and close the host
        // activity for a Bundle that asks for it.
        registe(Attachment.class, this::openAttachment);
        registe(Bundle.class, bundle -> finishIfNeeded(bundle));
        // Only a stored true skips initialisation; a missing value or a stored false both run the
        // X5 init again before loading.
        Boolean tbsResult = (Boolean) ConfigStore.get("tbs");
        if (tbsResult != null && tbsResult) {
            loadUrl(url);
        } else {
            mStatusLayoutManager.showLoading();
            requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer() {
                @Override
                public void accept(Object granted) {
                    // The granted value is only passed along; initTbsEnvironment runs the X5 init
                    // whatever it is.
                    initTbsEnvironment((Boolean) granted);
                }

                public void initTbsEnvironment(Boolean granted) {
                    QbSdk.initX5Environment(getActivity().getApplicationContext(), new QbSdk.PreInitCallback() {
                        @Override
                        public void onCoreInitFinished() {
                            LogUtils.logError("tbs", "onCoreInitFinished");
                        }

                        @Override
                        public void onViewInitFinished(boolean success) {
                            // The result is cached for later fragments, and the page is loaded
                            // below whether success is true or false.
                            ConfigStore.put("tbs", success);
                            LogUtils.logError("tbs", "onViewInitFinished:" + success);
                            loadUrl(url);
                        }
                    });
                }
            });
        }
    }

    private void finishIfNeeded(Bundle bundle) {
        // A bundle without the key defaults to false and leaves the activity open.
        if (bundle.getBoolean("IsNeedFinishWebView", false)) {
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        webViewManager.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        webViewManager.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The helper is destroyed with the view rather than the fragment, matching where loadUrl
        // binds it to a view.
        webViewManager.onDestroy();
        super.onDestroyView();
    }

    @Override
    protected void setListeners() {
        super.setListeners();
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void loadUrl(String url) {
        mStatusLayoutManager.showContent();
        webViewManager.bindToFragment(this,
                (ViewGroup) findViewById(LibResources.IdRes.layout_web),
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT),
                mStatusLayoutManager);
        // The "js" argument read in afterCreateView is handed to the helper before the URL is
        // loaded.
        webViewManager.setPendingUrl(js);
        // Page scripts can reach the WebJsBridge under the name "Android".
        webViewManager.getJsInterfaceHolder().addJavaObject("Android", new WebJsBridge());
        webViewManager.getUrlLoader().loadUrl(url);
    }

    public void openAttachment(Attachment attachment){
        DocumentOpener.openPath(getContext(), attachment.getFilePath());
    }
}
