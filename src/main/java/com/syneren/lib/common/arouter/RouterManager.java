/*
 * Lazily created singleton over ARouter. init must be called with the Application before routes
 * are built. build wraps ARouter's Postcard in a RouteBuilder.
 */
package com.syneren.lib.common.arouter;

import android.app.Application;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 路由加载管理器
 */
public class RouterManager {

    private static volatile RouterManager instance;
    /**
     * Static, yet only assigned when the first instance is constructed.
     */
    private static ARouter router;

    private RouterManager() {
        router = ARouter.getInstance();
    }

    public static void init(Application application) {
        ARouter.init(application);
    }

    public synchronized static void destroy() {
        ARouter.getInstance().destroy();
    }

    public synchronized static void reset(){
        // Only turns on ARouter logging; it resets no state.
        ARouter.openLog();
    }

    public static RouterManager getInstance() {
        if (instance == null) {
            // Double-checked locking on the volatile instance ensures a single RouterManager is
            // created across threads.
            synchronized (ARouter.class) {
                if(instance == null){
                    instance = new RouterManager();
                }
            }
        }
        return instance;
    }

    public RouteBuilder build(String path){
        // The RouteBuilder owns this Postcard and delegates all extras and navigation to it.
        Postcard postcard = router.build(path);
        return new RouteBuilder(postcard);
    }

}
