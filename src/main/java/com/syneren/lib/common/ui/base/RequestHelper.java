/*
 * Starts asynchronous calls for a screen and reports the results to callbacks. Every public method
 * ends in one of two dispatch methods. A DataSource with its RequestBuilder becomes an AsyncLoader
 * through createCall; an Observable or any ObservableSource goes through createObservable. The
 * loader is then subscribed with a flag saying whether the LoadingView is shown while it runs. The
 * many public names differ only in that flag and in their argument types.
 */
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
import io.reactivex.ObservableSource;

public class RequestHelper {
    private LoadingView view;
    private AsyncCallFactory dataManager;

    /**
     * The LifecycleOwner goes to AsyncCallFactory, which builds every loader; the view is kept for
     * hideLoading.
     */
    public RequestHelper(LifecycleOwner lifecycle, LoadingView view) {
        this.view = view;
        this.dataManager = new AsyncCallFactory(lifecycle, view);
    }

    /**
     * Quiet form: the loading view is not shown while the call runs.
     */
    public <T> void request(DataSource<T> factory, RequestBuilder builder, ResultCallback<T> callback) {
        AsyncLoader<T> o = dataManager.createCall(factory, builder);
        dispatch(o, false, callback);
    }

    /**
     * Same as request, but passes true so the loading view shows while the call runs.
     */
    public <T> void requestAndShowLoading(DataSource<T> factory, RequestBuilder builder, ResultCallback<T> callback) {
        AsyncLoader<T> o = dataManager.createCall(factory, builder);
        dispatch(o, true, callback);
    }

    /**
     * An existing stream goes through createObservable instead of createCall; from there the
     * loader is subscribed the same way.
     */
    public <T> void request(Observable<T> observable, ResultCallback<T> callback) {
        AsyncLoader<T> o = dataManager.createObservable(observable);
        dispatch(o, false, callback);
    }

    public <T> void requestAndShowLoading(Observable<T> observable, ResultCallback<T> callback) {
        AsyncLoader<T> o = dataManager.createObservable(observable);
        dispatch(o, true, callback);
    }

    private <T> void dispatch(AsyncLoader<T> loader, boolean showLoading, ResultCallback<T> callback) {
        loader.subscribe(showLoading, callback);
    }

    /**
     * ValueCallback2 forms without an ErrorCallback pass null here, leaving error handling to
     * AsyncLoader.
     */
    private <T> void dispatch(AsyncLoader<T> loader, boolean showLoading, ValueCallback2<T> callback, ErrorCallback errorCallback){
        loader.subscribe(showLoading, callback, errorCallback);
    }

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
        dispatch(o, false, callback, errorCallback);
    }

    public <T> void requestAndShowLoading(Observable<T> observable, ValueCallback2<T> callback, ErrorCallback errorCallback) {
        AsyncLoader<T> o = dataManager.createObservable(observable);
        dispatch(o, true, callback, errorCallback);
    }

    /*
     * The names below are the ones the screens call. Each is request (quiet: the screen shows its
     * own loading state) or requestAndShowLoading (the loading view is shown while the call runs)
     * under another name; they take any ObservableSource, or a DataSource with its request.
     */

    private <T> void observe(ObservableSource<T> source, boolean showLoading, ResultCallback<T> callback) {
        // Observable.wrap lets any ObservableSource reach createObservable and hands back an
        // Observable as it is.
        dispatch(dataManager.createObservable(Observable.wrap(source)), showLoading, callback);
    }

    private <T> void observe(ObservableSource<T> source, boolean showLoading, ValueCallback2<T> callback, ErrorCallback errorCallback) {
        dispatch(dataManager.createObservable(Observable.wrap(source)), showLoading, callback, errorCallback);
    }

    /** With the loading view. */
    public <T> void subscribe(ObservableSource<T> source, ResultCallback<T> callback) {
        // Shows the loading view; same path as requestAndShowLoading for an Observable.
        observe(source, true, callback);
    }

    public <T> void subscribe(ObservableSource<T> source, ValueCallback2<T> callback) {
        observe(source, true, callback, null);
    }

    public <T> void subscribe(ObservableSource<T> source, ValueCallback2<T> callback, ErrorCallback errorCallback) {
        observe(source, true, callback, errorCallback);
    }

    /** Without the loading view. */
    public <T> void subscribeSilently(ObservableSource<T> source, ResultCallback<T> callback) {
        // Like subscribe, but with the flag false, matching request.
        observe(source, false, callback);
    }

    public <T> void subscribeSilently(ObservableSource<T> source, ValueCallback2<T> callback) {
        observe(source, false, callback, null);
    }

    /** With the loading view; the callback closes the page when it is done. */
    public <T> void subscribeAndFinish(ObservableSource<T> source, ResultCallback<T> callback) {
        // Itself only subscribes with the loading view, exactly like subscribe with the same
        // arguments.
        observe(source, true, callback);
    }

    /** With the loading view, for saves and downloads. */
    public <T> void execute(DataSource<T> factory, RequestBuilder builder, ResultCallback<T> callback) {
        // The DataSource form goes through createCall rather than wrap.
        requestAndShowLoading(factory, builder, callback);
    }

    /**
     * The ObservableSource forms of execute also pass true.
     */
    public <T> void execute(ObservableSource<T> source, ResultCallback<T> callback) {
        observe(source, true, callback);
    }

    public <T> void execute(ObservableSource<T> source, ValueCallback2<T> callback) {
        observe(source, true, callback, null);
    }

    public <T> void execute(ObservableSource<T> source, ValueCallback2<T> callback, ErrorCallback errorCallback) {
        observe(source, true, callback, errorCallback);
    }

    /** Without the loading view, for page content. */
    public <T> void fetch(ObservableSource<T> source, ResultCallback<T> callback) {
        // Same as load with the same arguments.
        observe(source, false, callback);
    }

    public <T> void load(DataSource<T> factory, RequestBuilder builder, ResultCallback<T> callback) {
        // Delegates to the quiet request, whereas execute and submit with the same arguments show
        // the loading view.
        request(factory, builder, callback);
    }

    public <T> void load(ObservableSource<T> source, ResultCallback<T> callback) {
        observe(source, false, callback);
    }

    public <T> void load(ObservableSource<T> source, ValueCallback2<T> callback) {
        observe(source, false, callback, null);
    }

    public <T> void load(ObservableSource<T> source, ValueCallback2<T> callback, ErrorCallback errorCallback) {
        observe(source, false, callback, errorCallback);
    }

    /** With the loading view, for saves. */
    public <T> void submit(DataSource<T> factory, RequestBuilder builder, ResultCallback<T> callback) {
        // Same path as execute with the same arguments.
        requestAndShowLoading(factory, builder, callback);
    }

    public <T> void submit(ObservableSource<T> source, ResultCallback<T> callback) {
        observe(source, true, callback);
    }

    public <T> void submit(ObservableSource<T> source, ValueCallback2<T> callback, ErrorCallback errorCallback) {
        observe(source, true, callback, errorCallback);
    }

    /**
     * requestWithLoading, requestWithDialog, requestWithError and requestWithResult all pass true
     * and differ only in their callback types.
     */
    public <T> void requestWithLoading(ObservableSource<T> source, ResultCallback<T> callback) {
        observe(source, true, callback);
    }

    public <T> void requestWithLoading(ObservableSource<T> source, ValueCallback2<T> callback) {
        observe(source, true, callback, null);
    }

    public <T> void requestWithLoading(ObservableSource<T> source, ValueCallback2<T> callback, ErrorCallback errorCallback) {
        observe(source, true, callback, errorCallback);
    }

    public <T> void requestWithDialog(ObservableSource<T> source, ResultCallback<T> callback) {
        observe(source, true, callback);
    }

    public <T> void requestWithDialog(ObservableSource<T> source, ValueCallback2<T> callback) {
        observe(source, true, callback, null);
    }

    public <T> void requestWithError(ObservableSource<T> source, ValueCallback2<T> callback, ErrorCallback errorCallback) {
        observe(source, true, callback, errorCallback);
    }

    public <T> void requestWithResult(ObservableSource<T> source, ResultCallback<T> callback) {
        observe(source, true, callback);
    }

    /** Without the loading view: list pages show their own refresh and status layouts. */
    public <T> void requestPage(ObservableSource<T> source, ValueCallback2<T> callback) {
        // requestPage, requestList, requestListWithError, requestValue and requestSilently all
        // pass false.
        observe(source, false, callback, null);
    }

    public <T> void requestPage(ObservableSource<T> source, ValueCallback2<T> callback, ErrorCallback errorCallback) {
        observe(source, false, callback, errorCallback);
    }

    public <T> void requestList(ObservableSource<T> source, ValueCallback2<T> callback) {
        observe(source, false, callback, null);
    }

    public <T> void requestList(ObservableSource<T> source, ValueCallback2<T> callback, ErrorCallback errorCallback) {
        observe(source, false, callback, errorCallback);
    }

    public <T> void requestListWithError(ObservableSource<T> source, ValueCallback2<T> callback, ErrorCallback errorCallback) {
        observe(source, false, callback, errorCallback);
    }

    public <T> void requestValue(ObservableSource<T> source, ValueCallback2<T> callback) {
        observe(source, false, callback, null);
    }

    /** With the loading view. */
    public <T> void requestValueWithStatus(ObservableSource<T> source, ValueCallback2<T> callback) {
        // The one value form in this group that shows the loading view.
        observe(source, true, callback, null);
    }

    public <T> void requestSilently(ObservableSource<T> source, ValueCallback2<T> callback) {
        observe(source, false, callback, null);
    }

    public <T> void requestSilently(ObservableSource<T> source, ResultCallback<T> callback) {
        observe(source, false, callback);
    }

    /** With the loading view, for a single value the user asked for. */
    public <T> void call(ObservableSource<T> source, ValueCallback2<T> callback) {
        // Shows the loading view, like execute with the same arguments.
        observe(source, true, callback, null);
    }

    public <T> void call(ObservableSource<T> source, ValueCallback2<T> callback, ErrorCallback errorCallback) {
        observe(source, true, callback, errorCallback);
    }

    /**
     * Lets a screen close the loading view itself. view is the LoadingView given to the
     * constructor, which in the base classes here is the activity or fragment.
     */
    public void hideLoading() {
        if (view != null) {
            view.dismissLoading();
        }
    }
}
