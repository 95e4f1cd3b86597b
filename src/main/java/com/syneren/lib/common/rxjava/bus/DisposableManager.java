/*
 * Collects disposables in one CompositeDisposable. register subscribes to RxBus events of one
 * type, delivered on the main thread. clear disposes everything collected and leaves the manager
 * usable for new additions.
 */
package com.syneren.lib.common.rxjava.bus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Holds a screen's subscriptions (bus registrations among them) until clear().
 */
public class DisposableManager {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public <T> DisposableManager register(Class<T> type, Consumer<T> consumer) {
        disposables.add(RxBus.getInstance().toObservable(type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, Throwable::printStackTrace));
        return this;
    }

    public DisposableManager add(Disposable disposable) {
        disposables.add(disposable);
        return this;
    }

    public void clear() {
        disposables.clear();
    }
}
