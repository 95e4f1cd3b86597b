/*
 * Caches one Retrofit per base URL and one service proxy per Retrofit in two static maps, and
 * creates both through RetrofitFactory on a miss. The singleton gives access only to those shared
 * maps.
 */
package com.syneren.lib.common.data.http;

import java.util.HashMap;

import retrofit2.Retrofit;

public final class ServiceCache {

    private static final HashMap<String, Retrofit> retrofits;
    private static final HashMap<Retrofit, Object> services;

    private ServiceCache() {
    }

    static {
        retrofits = new HashMap<>();
        services = new HashMap<>();
    }

    private static final class ServiceCacheHolder {
        static final ServiceCache INSTANCE = new ServiceCache();
    }

    public static ServiceCache getInstance() {
        return ServiceCacheHolder.INSTANCE;
    }
    
    public ServiceCache putRetrofit(String key, Retrofit value) {
        retrofits.put(key, value);
        return this;
    }

    public Retrofit getRetrofit(String key) {
        return retrofits.get(key);
    }

    /**
     * The services map holds one object per Retrofit, so asking the same base URL for interface B
     * after interface A replaces A's proxy, and the next request for A creates a new one.
     */
    public <T> T getService(String baseUrl, Class<T> service) {
        Retrofit retrofit = getRetrofit(baseUrl);
        Object obj;
        if (retrofit != null){
            obj = services.get(retrofit);
            if (obj != null && service.isInstance(obj)){
                obj = service.cast(obj);
            }else{
                obj = retrofit.create(service);
                services.put(retrofit, obj);
            }
        }else{
            retrofit = RetrofitFactory.createRetrofit(baseUrl);
            putRetrofit(baseUrl, retrofit);
            obj = retrofit.create(service);
            services.put(retrofit, obj);
        }
        return (T)obj;
    }

}
