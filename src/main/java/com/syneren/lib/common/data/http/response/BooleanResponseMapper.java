package com.syneren.lib.common.data.http.response;

import com.syneren.lib.common.data.CallException;

import io.reactivex.d.g;
import io.reactivex.i_2;
import io.reactivex.m;

public class BooleanResponseMapper implements g {

    @Override
    public Object apply(Object baseResponse) {
        return mapToBoolean((BaseResponse) baseResponse);
    }

    public m<Boolean> mapToBoolean(BaseResponse response) {
        try {
            if (ResponseParser.isSuccess(response)) {
                // Emits only true; any non-success code becomes a 768 error with the server
                // message.
                return i_2.b(true);
            } else {
                return i_2.a(new CallException(768, response.getMessage()));
            }
        } catch (Exception e) {
            return i_2.a(new CallException(768, "返回信息错误"));
        }

    }
}
