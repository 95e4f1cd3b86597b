/*
 * Binds an Rx stream to a LifecycleOwner through AutoDispose: passed to as(), it disposes the
 * subscription at the event opposite to the one it began in, so a subscription made in ON_START
 * ends at ON_STOP.
 */
package com.syneren.lib.common.rxjava;

import android.arch.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * Ends a stream when its owner's lifecycle ends.
 */
public class LifecycleTransformers {

    public static <T> AutoDisposeConverter<T> bindLifecycle(LifecycleOwner owner) {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner));
    }
}
