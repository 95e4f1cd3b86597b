package com.syneren.module.voter_suggestion.api;

import io.reactivex.i_2;

import okhttp3.aa;

import retrofit2.b.a_2;
import retrofit2.b.o;

import com.syneren.lib.common.data.http.response.BaseResponse;

/**
 * Each endpoint takes a prebuilt request body and returns the server's generic BaseResponse
 * envelope.
 */
public interface VoterSuggestionApi {

    @o(a = "/api/Masses/GetMassesRelationPage")
    i_2<BaseResponse> getRelationPage(@a_2 aa body);

    @o(a = "/api/Masses/GetMassesDetail")
    i_2<BaseResponse> getDetail(@a_2 aa body);

    @o(a = "/api/Masses/SaveOpinion")
    i_2<BaseResponse> saveOpinion(@a_2 aa body);
}
