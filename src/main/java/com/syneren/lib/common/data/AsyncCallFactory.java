/*
 * Turns a DataSource with a request, or a ready Observable, into a call object that does nothing
 * until subscribe is called. On subscribe the work runs on the IO scheduler, and any error is
 * mapped to a CallException by ErrorMapper and logged. Results then move to the main thread and
 * are bound to the factory's lifecycle owner. A CallObserver delivers them to the callbacks. Every
 * call created by one factory shares that factory's lifecycle owner and loading view, because the
 * call classes are inner classes that read both fields.
 */
package com.syneren.lib.common.data;

import com.syneren.lib.common.rxjava.LifecycleTransformers;
import com.syneren.lib.common.ui.js.LoadingView;
import com.syneren.lib.log.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class AsyncCallFactory {

    /**
     * Passed to LifecycleTransformers.bindLifecycle for every subscription these calls make.
     */
    private android.arch.lifecycle.LifecycleOwner lifecycle;
    /**
     * Used only when subscribe is called with loading true; otherwise CallObserver gets null and
     * shows nothing.
     */
    private LoadingView loadingView;

    /**
     * @param lifecycle   生命周期
     * @param loadingView 加载
     */
    public AsyncCallFactory(android.arch.lifecycle.LifecycleOwner lifecycle, LoadingView loadingView) {
        this.lifecycle = lifecycle;
        this.loadingView = loadingView;
    }

    /**
     * 创建异步回调
     *
     * @param source  数据源
     * @param request 请求
     * @param <T>     数据类型
     */
    public <T> RequestCall<T> createCall(DataSource<T> source, RequestBuilder request) {
        // The request may be null; RequestCall replaces it with an empty RequestBuilder when it is
        // first subscribed.
        RequestCall<T> call = new RequestCall<>();
        call.source = source;
        call.request = request;
        return call;
    }

    /**
     * 创建异步回调（Observable）
     *
     * @param source 数据源
     * @param <T>    数据类型
     */
    public <T> ObservableCall<T> createObservable(Observable<T> source) {
        // Only stores the Observable; nothing is scheduled or subscribed here.
        ObservableCall<T> call = new ObservableCall<T>();
        call.source = source;
        return call;
    }

    /**
     * Non-static inner class, so it reads lifecycle and loadingView from the factory that made it.
     */
    public final class RequestCall<T> implements AsyncLoader<T> {
        private DataSource<T> source;
        private RequestBuilder request;

        @Override
        public void subscribe(boolean loading, ResultCallback<T> callback) {
            // The empty builder is stored in the field, so later subscribes on this call reuse the
            // same instance.
            if (request == null) {
                request = RequestBuilder.create();
            }
            // Wrapping the request in just and loading it inside flatMap means source.load itself
            // is called on the IO thread, not on the caller's thread; the result is then observed
            // on the main thread and tied to the lifecycle.
            Observable.just(request)
                    .subscribeOn(Schedulers.io())
                    .flatMap(new Function<RequestBuilder, ObservableSource<T>>() {
                        @Override
                        public ObservableSource<T> apply(final RequestBuilder request) {
                            return source.load(request).subscribeOn(Schedulers.io());
                        }
                    })
                    .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends T>>() {
                        @Override
                        public ObservableSource<? extends T> apply(Throwable e) {
                            // Every failure becomes a CallException so that CallObserver can check
                            // its code; the source class name is logged to show which loader
                            // failed.
                            CallException exception = ErrorMapper.map(e);
                            LogUtils.logError("AsyncCall", "exception: " + source.getClass().getName());
                            LogUtils.logError("AsyncCall", exception);
                            // Re-emitted as an error, so CallObserver.onError gets the mapped
                            // exception on the main thread.
                            return Observable.error(exception);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(LifecycleTransformers.<T>bindLifecycle(lifecycle))
                    .subscribe(new CallObserver<>(loading ? loadingView : null, callback));
        }

        @Override
        public void subscribe(boolean loading, ValueCallback2<T> value, ErrorCallback error) {

        }
    }

    /**
     * Runs a ready Observable through the same IO, error mapping, main-thread and lifecycle steps
     * as RequestCall.
     */
    public final class ObservableCall<T> implements AsyncLoader<T> {
        private Observable<T> source;

        @Override
        public void subscribe(boolean loading, ResultCallback<T> callback) {
            source.subscribeOn(Schedulers.io())
                    .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends T>>() {
                        @Override
                        public ObservableSource<? extends T> apply(Throwable e) {
                            // Logs the mapped exception and prints the raw stack trace; unlike
                            // RequestCall, it does not log the source class.
                            CallException exception = ErrorMapper.map(e);
                            LogUtils.logError("AsyncCall", exception);
                            e.printStackTrace();
                            return Observable.error(exception);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(LifecycleTransformers.<T>bindLifecycle(lifecycle))
                    .subscribe(new CallObserver<>(loading ? loadingView : null, callback));
        }

        /**
         * Two-callback form: values go to value and failures go to error, through CallObserver's
         * second constructor.
         */
        @Override
        public void subscribe(boolean loading, ValueCallback2<T> value, ErrorCallback error) {
            source.subscribeOn(Schedulers.io())
                    .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends T>>() {
                        @Override
                        public ObservableSource<? extends T> apply(Throwable e) {
                            CallException exception = ErrorMapper.map(e);
                            LogUtils.logError("AsyncCall", exception);
                            e.printStackTrace();
                            return Observable.error(exception);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(LifecycleTransformers.<T>bindLifecycle(lifecycle))
                    .subscribe(new CallObserver<>(loading ? loadingView : null,value, error));
        }
    }
}
