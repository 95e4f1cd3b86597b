/*
 * Wraps the CommonApi calls in a lazily created singleton: each method turns a RequestBuilder into
 * a request body, issues the call through the inherited fetch, and maps the BaseResponse to a
 * typed value.
 */
package com.syneren.module.common.api;

import com.google.gson.reflect.TypeToken;
import com.syneren.lib.common.data.BaseRepository;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.http.response.TypeResponseMapper;
import com.syneren.module.common.bean.News;

import io.reactivex.Observable;

public class CommonRepository extends BaseRepository {
    private static CommonRepository instance;

    private CommonRepository() {
    }

    public static CommonRepository getInstance() {
        if (null == instance) {
            instance = new CommonRepository();
        }
        return instance;
    }

    /**
     * flatMap passes each BaseResponse to TypeResponseMapper; the anonymous TypeToken subclass
     * keeps the target type String available at runtime.
     */
    public Observable<String> getToDoNum(RequestBuilder builder){
        return fetch(CommonApi.class)
                .getToDoNum(builder.buildBody())
                .flatMap(new TypeResponseMapper<String>(new TypeToken<String>() {}));
    }

    public Observable<News> getNewsDetail(RequestBuilder builder){
        return fetch(CommonApi.class)
                .getNewsDetail(builder.buildBody())
                .flatMap(new TypeResponseMapper<News>(new TypeToken<News>() {}));
    }
}
