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
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
