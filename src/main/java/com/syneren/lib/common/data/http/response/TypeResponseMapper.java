/*
 * RxJava function like ObjectResponseMapper but taking a Gson TypeToken, so generic targets such
 * as a list of a model class keep their element type when ResponseParser.parseBody decodes Data.
 */
package com.syneren.lib.common.data.http.response;

import com.syneren.lib.common.data.CallException;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class TypeResponseMapper<T> implements Function {

    private com.google.gson.reflect.TypeToken<T> typeToken;

    @Override
    public Object apply(Object baseResponse) {
        return mapToType((BaseResponse) baseResponse);
    }

    public TypeResponseMapper(com.google.gson.reflect.TypeToken<T> token) {
        this.typeToken = token;
    }

    public ObservableSource<T> mapToType(BaseResponse response) {
        try {
            return ResponseParser.parseBody(response, typeToken.getType());
        } catch (Exception ex) {
            // Parse exceptions become CallException 768 with a fixed message in place of the
            // server's.
            return Observable.error(new CallException(768, "json解析出错"));
        }
    }
}
