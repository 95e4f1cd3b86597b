/*
 * RxJava function that turns a BaseResponse into a stream of true when ResponseParser.isSuccess
 * holds, or into an error carrying CallException 768 when it does not. It returns an
 * ObservableSource, which suits it to flatMap.
 */
package com.syneren.lib.common.data.http.response;

import com.syneren.lib.common.data.CallException;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class BooleanResponseMapper implements Function {

    @Override
    public Object apply(Object baseResponse) {
        return mapToBoolean((BaseResponse) baseResponse);
    }

    public ObservableSource<Boolean> mapToBoolean(BaseResponse response) {
        try {
            if (ResponseParser.isSuccess(response)) {
                return Observable.just(true);
            } else {
                return Observable.error(new CallException(768, response.getMessage()));
            }
        } catch (Exception e) {
            // Any exception, for example one from a null response, becomes the same 768 error,
            // with a fixed message in place of the server's.
            return Observable.error(new CallException(768, "返回信息错误"));
        }

    }
}
