package com.syneren.module.assistant;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syneren.lib.common.rxjava.bus.RxBus;
import com.syneren.lib.common.rxjava.rxcache.RxCache;
import com.syneren.lib.log.ClickGuard;

import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * Robolectric's test application: a fresh device for each test, so ARouter (which keeps its
 * first context for the whole JVM) is made to start again before the app's own onCreate, and the
 * one RxCache (which the app's repository singletons keep) is emptied and moved to this device,
 * as is the download folder; the one RxBus starts with no subscribers; the click guards forget
 * the previous test's last tap.
 */
public class TestAssistantApplication extends AssistantApplication {

    @Override
    public void onCreate() {
        try {
            for (Class<?> c : new Class<?>[]{ARouter.class,
                    Class.forName("com.alibaba.android.arouter.launcher._ARouter")}) {
                field(c, "hasInit").setBoolean(null, false);
            }
            // the route table of the previous test's app (its interceptors would clash on re-init)
            java.lang.reflect.Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
            Object cache = field(RxCache.class, "instance").get(null);
            if (cache != null) {
                field(RxCache.class, "app").set(cache, this);
                field(RxCache.class, "dir").set(cache, new File(getCacheDir(), "rxcache"));
                ((Map<?, ?>) field(RxCache.class, "memory").get(cache)).clear();
            }
            // nor does the previous test's app (its subscriptions) hear this test's events
            field(RxBus.class, "bus").set(RxBus.getInstance(), PublishSubject.create().toSerialized());
            // a tap in the previous test must not make this test's first tap a repeat
            field(ClickGuard.class, "lastClickTime").setLong(null, 0);
            // nor may ButterKnife's tap switch, which a previous test can leave off
            com.syneren.test.Forms.enableTaps();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
        // downloads go to this device's files folder, which its FileProvider serves
        com.syneren.lib.common.util.FileUtils.filesDir = getFilesDir();
    }

    private static Field field(Class<?> c, String name) throws NoSuchFieldException {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
