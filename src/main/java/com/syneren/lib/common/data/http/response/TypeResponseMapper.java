package com.syneren.lib.common.data.http.response;

import com.syneren.lib.common.data.CallException;

import io.reactivex.d.g;
import io.reactivex.i_2;
import io.reactivex.m;

public class TypeResponseMapper<T> implements g {

    private com.google.gson.b.a_2<T> typeToken;

    @Override
    public Object apply(Object baseResponse) {
        return mapToType((BaseResponse) baseResponse);
    }

    public TypeResponseMapper(com.google.gson.b.a_2<T> token) {
        this.typeToken = token;
    }

    public m<T> mapToType(BaseResponse response) {
        try {
            // The token's type lets generic targets such as lists be parsed; exceptions thrown
            // while parsing become CallException 768.
            return ResponseParser.parseBody(response, typeToken.b());
        } catch (Exception ex) {
            return i_2.a(new CallException(768, "json解析出错"));
        }
    }
}
