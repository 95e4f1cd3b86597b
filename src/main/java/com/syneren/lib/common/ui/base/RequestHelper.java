package com.syneren.lib.common.ui.base;

import android.arch.lifecycle.LifecycleOwner;

import com.syneren.lib.common.data.AsyncCallFactory;
import com.syneren.lib.common.data.AsyncLoader;
import com.syneren.lib.common.data.DataSource;
import com.syneren.lib.common.data.ErrorCallback;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ResultCallback;
import com.syneren.lib.common.data.ValueCallback2;
import com.syneren.lib.common.ui.js.LoadingView;

import io.reactivex.Observable;

/**
 * Binds each call to the given lifecycle and loading view through AsyncCallFactory.
 */
public class RequestHelper {
    private LoadingView view;
    private AsyncCallFactory dataManager;

    public RequestHelper(LifecycleOwner lifecycle, LoadingView view) {
        this.view = view;
        this.dataManager = new AsyncCallFactory(lifecycle, view);
    }

    public <T> void request(DataSource<T> factory, RequestBuilder builder, ResultCallback<T> callback) {
        AsyncLoader<T> o = dataManager.createCall(factory, builder);
        dispatch(o, false, callback);
    }

    public <T> void requestAndShowLoading(DataSource<T> factory, RequestBuilder builder, ResultCallback<T> callback) {
        AsyncLoader<T> o = dataManager.createCall(factory, builder);
        dispatch(o, true, callback);
    }

    public <T> void request(Observable<T> observable, ResultCallback<T> callback) {
        AsyncLoader<T> o = dataManager.createObservable(observable);
        dispatch(o, false, callback);
    }

    public <T> void requestAndShowLoading(Observable<T> observable, ResultCallback<T> callback) {
        AsyncLoader<T> o = dataManager.createObservable(observable);
        dispatch(o, true, callback);
    }

    /**
     * showLoading is passed to the loader, which drives the LoadingView given to the factory.
     */
    private <T> void dispatch(AsyncLoader<T> loader, boolean showLoading, ResultCallback<T> callback) {
        loader.subscribe(showLoading, callback);
    }

    private <T> void dispatch(AsyncLoader<T> loader, boolean showLoading, ValueCallback2<T> callback, ErrorCallback errorCallback){
        loader.subscribe(showLoading, callback, errorCallback);
    }

    /**
     * No error callback is supplied here, so errors are left to the loader.
     */
    public <T> void request(Observable<T> observable, ValueCallback2<T> callback) {
        AsyncLoader<T> o = dataManager.createObservable(observable);
        dispatch(o, false, callback, null);
    }

    public <T> void requestAndShowLoading(Observable<T> observable, ValueCallback2<T> callback) {
        AsyncLoader<T> o = dataManager.createObservable(observable);
        dispatch(o, true, callback, null);
    }

    public <T> void request(Observable<T> observable, ValueCallback2<T> callback, ErrorCallback errorCallback) {
        AsyncLoader<T> o = dataManager.createObservable(observable);
        dispatch(o, true, callback, errorCallback);
    }

    public <T> void requestAndShowLoading(Observable<T> observable, ValueCallback2<T> callback, ErrorCallback errorCallback) {
        AsyncLoader<T> o = dataManager.createObservable(observable);
        dispatch(o, false, callback, errorCallback);
    }

    /**
     * This hides the loading view directly, without going through any pending call.
     */
    public void hideLoading() {
        if (view != null) {
            view.dismissLoading();
        }
    }
}
