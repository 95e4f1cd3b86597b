/*
 * Receives a call's results on the main thread and sends values and failures to whichever
 * callbacks were given. It shows the loading view from subscription until completion or error. A
 * failure that is a CallException is shown as a toast first. Code 1027 instead posts a
 * LoginKickedEvent on RxBus and skips the callbacks.
 */
package com.syneren.lib.common.data;

import com.syneren.lib.common.bean.event.LoginKickedEvent;
import com.syneren.lib.common.rxjava.bus.RxBus;
import com.syneren.lib.common.ui.js.LoadingView;
import com.syneren.lib.log.ToastHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 异步加载观察者
 */
class CallObserver<T> implements ResultCallback<T>,Observer<T> {

    private Disposable disposable;
    private LoadingView loadingView;
    private ResultCallback<T> resultCallback;
    private ValueCallback2<T> valueCallback;
    private ErrorCallback errorCallback;
    CallObserver(LoadingView loadingView, ResultCallback<T> resultCallback) {
        this.loadingView = loadingView;
        this.resultCallback = resultCallback;
    }

    CallObserver(LoadingView loadingView, ValueCallback2<T> valueCallback, ErrorCallback errorCallback) {
        this.loadingView = loadingView;
        this.valueCallback = valueCallback;
        this.errorCallback = errorCallback;
    }
    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        // A null view means the caller asked for no loading indicator.
        if (!d.isDisposed()) {
            if (loadingView != null) {
                loadingView.showLoading();
            }
        }
    }

    /**
     * Sets the view to null after dismissing it, so a later onError or onComplete does not dismiss
     * it again.
     */
    private void hideLoading() {
        if (loadingView != null) {
            loadingView.dismissLoading();
        }
        loadingView = null;
    }

    @Override
    public final void onNext(T result) {
        // An exception thrown inside a callback goes to onError, which hides loading and reports
        // it as a failure.
        try {
            onSuccess(result);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public final void onError(Throwable e) {
        hideLoading();
        onFailure(e);
    }

    @Override
    public void onComplete() {
        hideLoading();
        loadingView = null;
        resultCallback = null;
    }

    @Override
    public void onSuccess(T result) {
        if (resultCallback != null) {
            resultCallback.onSuccess(result);
        }
        if (valueCallback != null) {
            valueCallback.onValue(result);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        if (e instanceof CallException) {
            CallException ce = (CallException) e;
            ToastHelper.showToast(ce.getMessage());
            // The login-kicked code stops here: the toast has already shown and no callback is
            // told.
            if (1027 == ce.getCode()) {
                RxBus.getDefault().post(new LoginKickedEvent(e.getMessage()));
                return;
            }
        }
        if (resultCallback != null) {
            resultCallback.onFailure(e);
        }
        if (errorCallback != null) {
            errorCallback.onFailure(e);
        }
    }
}
