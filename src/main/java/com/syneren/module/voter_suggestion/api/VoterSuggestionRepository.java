/*
 * Wraps VoterSuggestionApi calls for the list, detail and reply screens. Each method builds the
 * request body from a RequestBuilder and sends it through the API that fetch supplies. It then
 * flatMaps the BaseResponse through a TypeResponseMapper, so callers receive a typed result. One
 * lazily created instance is shared by all callers.
 */
package com.syneren.module.voter_suggestion.api;

import com.google.gson.reflect.TypeToken;
import com.syneren.lib.adapter.Pager;
import com.syneren.lib.common.data.BaseRepository;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.http.response.TypeResponseMapper;
import com.syneren.module.voter_suggestion.bean.VoterSuggertionDetailBean;
import com.syneren.module.voter_suggestion.bean.VoterSuggertionListBean;

import io.reactivex.Observable;

public class VoterSuggestionRepository extends BaseRepository {

    /**
     * Created on the first call to getInstance and reused afterwards. The private constructor
     * keeps other code from making more.
     */
    private static VoterSuggestionRepository instance;

    private VoterSuggestionRepository() {

    }

    public static VoterSuggestionRepository getInstance() {
        if (instance == null) {
            instance = new VoterSuggestionRepository();
        }
        return instance;
    }

    public Observable<Pager<VoterSuggertionListBean>> getList(RequestBuilder params) {
        // The anonymous TypeToken subclass keeps the full generic type, here
        // Pager<VoterSuggertionListBean>, available to the mapper at runtime.
        return fetch(VoterSuggestionApi.class)
                .getRelationPage(params.buildBody())
                .flatMap(new TypeResponseMapper(new TypeToken<Pager<VoterSuggertionListBean>>() {
                }));
    }

    public Observable<VoterSuggertionDetailBean> getDetail(RequestBuilder params) {
        return fetch(VoterSuggestionApi.class)
                .getDetail(params.buildBody())
                .flatMap(new TypeResponseMapper(new TypeToken<VoterSuggertionDetailBean>() {
                }));
    }

    public Observable<String> saveOpinion(RequestBuilder params) {
        return fetch(VoterSuggestionApi.class)
                .saveOpinion(params.buildBody())
                .flatMap(new TypeResponseMapper(new TypeToken<String>() {
                }));
    }
}
