package com.syneren.module.assistant;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Robolectric's test application: a fresh device for each test, so ARouter (which keeps its
 * first context for the whole JVM) is made to start again before the app's own onCreate.
 */
public class TestAssistantApplication extends AssistantApplication {

    @Override
    public void onCreate() {
        try {
            for (Class<?> c : new Class<?>[]{ARouter.class,
                    Class.forName("com.alibaba.android.arouter.launcher._ARouter")}) {
                java.lang.reflect.Field hasInit = c.getDeclaredField("hasInit");
                hasInit.setAccessible(true);
                hasInit.setBoolean(null, false);
            }
            // the route table of the previous test's app (its interceptors would clash on re-init)
            java.lang.reflect.Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
