package com.syneren.lib.common.data.http.response;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.f;
import com.syneren.lib.common.data.CallException;
import com.syneren.lib.common.util.JsonDeserializer;

import io.reactivex.i_2;

import java.io.Serializable;
import java.lang.reflect.Type;

public class ResponseParser {

    public static final com.google.gson.e GSON =
            new f()
                    .a(Serializable.class, new JsonDeserializer())
                    .a(FieldNamingPolicy.UPPER_CAMEL_CASE)
                    .a();

    public static boolean isSuccess(BaseResponse response) {
        // Only code 100 counts as success.
        return 100 == response.getCode();
    }

    public static i_2<String> toStringObservable(BaseResponse response) {
        switch (response.getCode()) {
            case 100:
                return i_2.b(response.getData());
            // 202 maps to CallException 1027; every other non-100 code maps to 1104.
            case 202:
                return i_2.a(new CallException(1027, response.getMessage()));
            default:
                return i_2.a(new CallException(1104, response.getMessage()));
        }
    }

    public static <T> i_2<T> parseBody(BaseResponse response, Type to) {
        switch (response.getCode()) {
            case 100:
                // A "true" or "false" payload (any case) can only be returned as String or
                // Boolean; any other target type gives 1104.
                if (response.getData() != null
                        && ("true".toUpperCase().equals(response.getData().toUpperCase())
                        || "false".toUpperCase().equals(response.getData().toUpperCase()))) {
                    // Types are matched by their toString text, not by identity.
                    if (String.class.toString().equals(to.toString())) {
                        return i_2.b((T) response.getData());
                    } else if (Boolean.class.toString().equals(to.toString())) {
                        return i_2.b(GSON.a(response.getData(), to));
                    } else {
                        return i_2.a(new CallException(1104, response.getMessage()));
                    }
                } else {
                    T obj = GSON.a(response.getData(), to);
                    // A null parse result becomes "" for String targets and an error for all
                    // others.
                    if (obj == null) {
                        if (String.class.toString().equals(to.toString())) {
                            return i_2.b((T) "");
                        } else {
                            return i_2.a(new CallException(1104, response.getMessage()));
                        }
                    }
                    return i_2.b(obj);
                }
            case 202:
                return i_2.a(new CallException(1027, response.getMessage()));
            default:
                return i_2.a(new CallException(1104, response.getMessage()));
        }
    }

}
