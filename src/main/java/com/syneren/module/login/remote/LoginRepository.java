/*
 * Turns LoginApi responses into typed observables for config, framework, permissions, login, role
 * switch and SMS calls. The request methods call the network and map the BaseResponse. The fetch
 * methods wrap the same call with the inherited rxCache load under a "data." key and then unwrap
 * the CacheResult with ExtractDataFunction. While mapping its result, switchRole also writes the
 * new user, config and permissions through ConfigSync, RxCache and SharedPrefs.
 */
package com.syneren.module.login.remote;

import com.google.gson.reflect.TypeToken;
import com.syneren.lib.log.SharedPrefs;
import com.syneren.lib.common.bean.config.AppConfig;
import com.syneren.lib.common.bean.config.AppFramework;
import com.syneren.lib.common.bean.config.permissions.Permissions;
import com.syneren.lib.common.bean.user.LoginResult;
import com.syneren.lib.common.bean.user.SwitchRoleResult;
import com.syneren.lib.common.bean.user.User;
import com.syneren.lib.common.data.BaseRepository;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.http.response.BooleanResponseMapper;
import com.syneren.lib.common.data.http.response.ObjectResponseMapper;
import com.syneren.lib.common.data.http.response.TypeResponseMapper;
import com.syneren.lib.common.rxjava.bus.RxBus;
import com.syneren.lib.common.rxjava.rxcache.RxCache;
import com.syneren.lib.common.rxjava.rxcache.strategy.CacheStrategies;
import com.syneren.lib.common.rxjava.rxcache.data.CacheResult;
import com.syneren.module.login.ConfigSync;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class LoginRepository extends BaseRepository {
    /**
     * Created on the first getInstance call and reused afterwards; the private constructor leaves
     * getInstance as the only way to obtain it.
     */
    private static LoginRepository Instance;

    private LoginRepository() {
    }

    public static LoginRepository getInstance() {
        if (Instance == null) {
            Instance = new LoginRepository();
        }
        return Instance;
    }

    public Observable<Permissions> fetchPermissions(RequestBuilder requestBuilder) {
        return fetch(LoginApi.class)
                .getPermissions(requestBuilder.buildBody())
                .flatMap(new ObjectResponseMapper<>(Permissions.class));
    }

    /**
     * Cache-backed form of requestAppFramework, loading under "data.AppFramework" with the
     * createStrategy policy; ConfigSync.fetchFramework consumes it.
     */
    public Observable<AppFramework> fetchAppFramework(RequestBuilder requestBuilder) {
        return requestAppFramework(requestBuilder)
                .compose(rxCache.<AppFramework>load("data.AppFramework", AppFramework.class,
                        CacheStrategies.createStrategy()))
                .map(new CacheResult.ExtractDataFunction<>());
    }

    /**
     * Network only: ConfigSync.syncConfig uses this and writes the cache itself through
     * cacheFramework.
     */
    public Observable<AppFramework> requestAppFramework(RequestBuilder requestBuilder) {
        return fetch(LoginApi.class)
                .getAppFramework(requestBuilder.buildBody())
                .flatMap(new ObjectResponseMapper<>(AppFramework.class));
    }

    public Observable<AppConfig> fetchAppConfig(RequestBuilder requestBuilder) {
        return requestAppConfig(requestBuilder)
                .compose(rxCache.<AppConfig>load("data.AppConfig", AppConfig.class,
                        CacheStrategies.createStrategy()))
                .map(new CacheResult.ExtractDataFunction<>());
    }

    public Observable<AppConfig> requestAppConfig(RequestBuilder requestBuilder) {
        return fetch(LoginApi.class)
                .getAppConfig(requestBuilder.buildBody())
                .flatMap(new ObjectResponseMapper<>(AppConfig.class));
    }

    /**
     * The two branches differ only in the endpoint and share the "data.Login" cache key.
     */
    public Observable<LoginResult> login(RequestBuilder requestBuilder, boolean loginWithSmsCode) {
        if (loginWithSmsCode) {
            return fetch(LoginApi.class)
                    .loginWithSmsCode(requestBuilder.buildBody())
                    .flatMap(new TypeResponseMapper<LoginResult>(new TypeToken<LoginResult>() {
                    }))
                    .compose(rxCache.<LoginResult>load("data.Login", LoginResult.class,
                            CacheStrategies.createStrategy()))
                    .map(new CacheResult.ExtractDataFunction<>());
        }

        return fetch(LoginApi.class)
                .loginWithPassword(requestBuilder.buildBody())
                .flatMap(new TypeResponseMapper<LoginResult>(new TypeToken<LoginResult>() {
                }))
                .compose(rxCache.<LoginResult>load("data.Login", LoginResult.class,
                        CacheStrategies.createStrategy()))
                .map(new CacheResult.ExtractDataFunction<>());
    }
    public Observable<SwitchRoleResult> switchRole(LoginResult.ItemsBean role, RequestBuilder requestBuilder) {
        return fetch(LoginApi.class)
                .switchRole(requestBuilder.buildBody())
                .flatMap(new TypeResponseMapper<SwitchRoleResult>(new TypeToken<SwitchRoleResult>() {
                }))
                .map(new Function<SwitchRoleResult, SwitchRoleResult>() {
                    @Override
                    public SwitchRoleResult apply(SwitchRoleResult data) throws Exception {
                        User user = data.getOwnerInfo();
                        user.setCurRole(role);
                        user.setAccount(SharedPrefs.getString("Account"));

                        // Written here directly because cacheConfig stores the version again only
                        // when its cache put emits true.
                        SharedPrefs.putInt("config.Version", data.getAppConfig().version);
                        ConfigSync.cacheConfig(data.getAppConfig());

                        // The user is posted on RxBus only after RxCache reports the write
                        // succeeded.
                        RxCache.getInstance().put("data.User", user)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean result) throws Exception {
                                        if (result) {
                                            RxBus.getInstance().post(user);
                                        }
                                    }
                                });

                        // With apply false, permissions are cached without an RxBus post, unlike
                        // the config and the user above.
                        ConfigSync.cachePermissionsAndApply(data.getPermissions(), false);
                        return data;
                    }
                })
                .compose(rxCache.<SwitchRoleResult>load("data.SwitchRoleResult", SwitchRoleResult.class,
                        CacheStrategies.createStrategy()))
                .map(new CacheResult.ExtractDataFunction<>());
    }

    /**
     * Neither SMS sending nor fast login is cached; BooleanResponseMapper reduces each response to
     * a Boolean.
     */
    public Observable<Boolean> sendSmsCode(RequestBuilder requestBuilder) {
        return fetch(LoginApi.class)
                .sendSmsCode(requestBuilder.buildBody())
                .flatMap(new BooleanResponseMapper());
    }

    public Observable<Boolean> fastLogin(RequestBuilder requestBuilder) {
        return fetch(LoginApi.class)
                .fastLogin(requestBuilder.buildBody())
                .flatMap(new BooleanResponseMapper());
    }
}
