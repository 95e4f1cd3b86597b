/*
 * RxJava function that decodes the Data of a BaseResponse into the class given to the constructor,
 * using ResponseParser.parseBody.
 */
package com.syneren.lib.common.data.http.response;

import com.syneren.lib.common.data.CallException;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class ObjectResponseMapper<T> implements Function {

    private Class<T> type;

    @Override
    public Object apply(Object baseResponse) {
        return mapToObject((BaseResponse) baseResponse);
    }

    public ObjectResponseMapper(Class<T> type) {
        this.type = type;
    }

    public ObservableSource<T> mapToObject(BaseResponse response) {
        try {
            return ResponseParser.parseBody(response, type);
        } catch (Exception ex) {
            return Observable.error(new CallException(768, "json解析出错"));
        }
    }
}
