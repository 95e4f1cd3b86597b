/*
 * Keeps the app config, the page framework and the permissions in step with the server through
 * LoginRepository, each sync returning a Disposable for a subscription on Schedulers.io(). Fetched
 * objects go to RxCache under the "data.AppConfig", "data.AppFramework" and "data.Permission"
 * keys, and the matching apply step runs only when a put emits true. That step stores a version in
 * SharedPrefs and clears its ".Temp" key, or posts on RxBus. syncConfig chains the config and
 * framework requests and caches both, while the single syncs hand results straight to the save or
 * show steps. Failures become a CallException, are logged and end in the subscriber's error
 * branch.
 */
package com.syneren.module.login;

import android.content.Context;
import android.util.Log;

import com.syneren.lib.log.LogUtils;
import com.syneren.lib.log.SharedPrefs;
import com.syneren.lib.log.ToastHelper;
import com.syneren.lib.common.bean.config.AppConfig;
import com.syneren.lib.common.bean.config.AppFramework;
import com.syneren.lib.common.bean.config.permissions.Permissions;
import com.syneren.lib.common.data.CallException;
import com.syneren.lib.common.data.ErrorMapper;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.rxjava.bus.RxBus;
import com.syneren.lib.common.rxjava.rxcache.RxCache;
import com.syneren.module.login.remote.LoginRepository;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ConfigSync {


    /**
     * Package-private path to saveConfig, which cacheConfig reaches only after a successful cache
     * write.
     */
    static void applyConfig(AppConfig appConfig){
        saveConfig(appConfig);
    }
    public static Disposable syncConfig(Context context) {
        // One-element array so the flatMap lambda can hand the first response to the final
        // subscriber, since captured locals must be effectively final.
        final AppConfig[] finalAppConfig = new AppConfig[1];
        return LoginRepository.getInstance()
                .requestAppConfig(RequestBuilder.forData(null))
                .onErrorResumeNext(err -> {
                    CallException ex = ErrorMapper.toCallException(err);
                    LogUtils.logError("AsyncCall", ex);
                    err.printStackTrace();
                    return Observable.error(ex);
                })
                .flatMap(appConfig -> {
                    finalAppConfig[0] = appConfig;
                    return LoginRepository.getInstance()
                            .requestAppFramework(RequestBuilder.forData(null));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onErrorResumeNext(err -> {
                    CallException ex = ErrorMapper.toCallException(err);
                    LogUtils.logError("AsyncCall", ex);
                    err.printStackTrace();
                    return Observable.error(ex);
                })
                .subscribe(appFramework -> {
                    cacheConfig(finalAppConfig[0]);
                    cacheFramework(appFramework);
                    // Posts 1 only after both cache steps have run, and 2 when either request
                    // fails, so bus listeners can tell the two outcomes apart.
                    RxBus.getInstance().post(Integer.valueOf(1));
                }, error -> {
                    RxBus.getInstance().post(Integer.valueOf(2));
                    Log.e("SyncConfig", error.getMessage());
                });
    }

    /**
     * Unlike syncConfig, the result of fetchAppConfig, which passes through the repository's cache
     * load, goes straight to saveConfig without another RxCache put.
     */
    public static Disposable syncAppConfig(Context context) {
        return LoginRepository.getInstance()
                .fetchAppConfig(RequestBuilder.forData(null))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onErrorResumeNext(err -> {
                    CallException ex = ErrorMapper.toCallException(err);
                    LogUtils.logError("AsyncCall", ex);
                    err.printStackTrace();
                    return Observable.error(ex);
                })
                .subscribe(appConfig -> {
                    saveConfig(appConfig);
                }, error -> {
                    Log.e("SyncConfig", error.getMessage());
                });
    }

    /**
     * Returns the value the put emitted, read just after subscribe returns, so a put that emits
     * later leaves the result false; applyConfig follows only a true result.
     */
    public static boolean cacheConfig(final AppConfig appConfig) {
        final boolean[] applied = new boolean[1];
        RxCache.getInstance().put("data.AppConfig", appConfig)
                .subscribe(result -> {
                    applied[0] = result;
                    if (result) {
                        applyConfig(appConfig);
                    }
                });
        return applied[0];
    }

    /**
     * Accepted configs end here from applyConfig and syncAppConfig, and through cacheConfig also
     * from syncConfig and the repository's switchRole.
     */
    private static void saveConfig(AppConfig appConfig) {
        SharedPrefs.putInt("config.Version", appConfig.version);
        SharedPrefs.remove("config.Version.Temp");
        RxBus.getInstance().post(appConfig);
    }

    public static Disposable syncFramework(Context context) {
        // Always passes true, so a successful sync shows the layout-changed toast after
        // navigating.
        return fetchFramework(context, true);
    }

    public static Disposable fetchFramework(Context context, final boolean changed) {
        return LoginRepository.getInstance()
                .fetchAppFramework(RequestBuilder.forData(null))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onErrorResumeNext(err -> {
                    CallException ex = ErrorMapper.toCallException(err);
                    LogUtils.logError("AsyncCall", ex);
                    err.printStackTrace();
                    return Observable.error(ex);
                })
                .subscribe(appFramework -> {
                    // changed decides only the toast; the version store and gotoPage happen either
                    // way.
                    showFramework(appFramework, changed);
                }, error -> {
                    Log.e("SyncConfig", error.getMessage());
                });
    }

    /**
     * Same read-after-subscribe result as cacheConfig; a true put leads to showFramework with
     * changed set, so caching a framework also navigates and shows the toast.
     */
    public static boolean cacheFramework(final AppFramework appFramework) {
        final boolean[] applied = new boolean[1];
        RxCache.getInstance().put("data.AppFramework", appFramework)
                .subscribe(result -> {
                    applied[0] = result;
                    if (result) {
                        applyFramework(appFramework);
                    }
                });

        return applied[0];
    }

    private static void applyFramework(AppFramework appFramework) {
        showFramework(appFramework, true);
    }

    /**
     * 记录框架版本并跳转页面，changed 为 true 时提示布局配置已修改。
     */
    private static void showFramework(AppFramework appFramework, boolean changed) {
        SharedPrefs.putInt("framework.Version", appFramework.version);
        SharedPrefs.remove("framework.Version.Temp");
        appFramework.gotoPage();
        if (changed) {
            ToastHelper.showToast("管理员已修改布局配置！");
        }
    }

    public static Disposable syncPermissions(Context context) {
        return LoginRepository.getInstance()
                .fetchPermissions(RequestBuilder.forData(null))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onErrorResumeNext(err -> {
                    CallException ex = ErrorMapper.toCallException(err);
                    LogUtils.logError("AsyncCall", ex);
                    err.printStackTrace();
                    return Observable.error(ex);
                })
                .subscribe(ConfigSync::cachePermissions, error -> {
                    Log.e("SyncConfig", error.getMessage());
                });
    }

    public static boolean cachePermissions(Permissions permissions) {
        return cachePermissionsAndApply(permissions, true);
    }

    /**
     * With apply false, permissions are stored but not posted; the repository's switchRole uses
     * that form. The returned flag follows the same read-after-subscribe rule as cacheConfig.
     */
    public static boolean cachePermissionsAndApply(final Permissions permissions, final boolean apply) {
        final boolean[] applied = new boolean[1];
        RxCache.getInstance().put("data.Permission", permissions)
                .subscribe(result -> {
                    applied[0] = result;
                    if (result && apply) {
                        applyPermissions(permissions);
                    }
                });
        return applied[0];
    }

    private static void applyPermissions(Permissions permissions) {
        RxBus.getInstance().post(permissions);
    }

}
