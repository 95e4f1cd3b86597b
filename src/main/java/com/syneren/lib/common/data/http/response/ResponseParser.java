/*
 * Turns the server envelope into RxJava streams. Code 100 means success, 202 becomes CallException
 * 1027, and any other code becomes 1104 with the server's message. parseBody decodes Data with a
 * shared Gson that maps Java field names to upper camel case JSON names and uses JsonDeserializer
 * for fields declared as Serializable.
 */
package com.syneren.lib.common.data.http.response;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.syneren.lib.common.data.CallException;
import com.syneren.lib.common.util.JsonDeserializer;

import io.reactivex.Observable;

import java.io.Serializable;
import java.lang.reflect.Type;

public class ResponseParser {

    /**
     * Example of the naming policy: a field named userName reads the JSON key UserName.
     */
    public static final com.google.gson.Gson GSON =
            new GsonBuilder()
                    .registerTypeAdapter(Serializable.class, new JsonDeserializer())
                    .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                    .create();

    public static boolean isSuccess(BaseResponse response) {
        return 100 == response.getCode();
    }

    public static Observable<String> toStringObservable(BaseResponse response) {
        switch (response.getCode()) {
            case 100:
                return Observable.just(response.getData());
            case 202:
                return Observable.error(new CallException(1027, response.getMessage()));
            default:
                return Observable.error(new CallException(1104, response.getMessage()));
        }
    }

    public static <T> Observable<T> parseBody(BaseResponse response, Type to) {
        switch (response.getCode()) {
            case 100:
                // Data equal to true or false, in any letter case, is accepted only for String or
                // Boolean targets. The type names are compared through toString, which matches for
                // both a Class and a TypeToken type of the same class.
                if (response.getData() != null
                        && ("true".toUpperCase().equals(response.getData().toUpperCase())
                        || "false".toUpperCase().equals(response.getData().toUpperCase()))) {
                    if (String.class.toString().equals(to.toString())) {
                        // For a String target the raw text is returned unchanged, so TRUE stays
                        // TRUE.
                        return Observable.just((T) response.getData());
                    } else if (Boolean.class.toString().equals(to.toString())) {
                        return Observable.just(GSON.fromJson(response.getData(), to));
                    } else {
                        return Observable.error(new CallException(1104, response.getMessage()));
                    }
                } else {
                    // Gson gives null when Data is null or empty. A String target then gets an
                    // empty string and any other type gets an error; malformed JSON throws to the
                    // caller.
                    T obj = GSON.fromJson(response.getData(), to);
                    if (obj == null) {
                        if (String.class.toString().equals(to.toString())) {
                            return Observable.just((T) "");
                        } else {
                            return Observable.error(new CallException(1104, response.getMessage()));
                        }
                    }
                    return Observable.just(obj);
                }
            case 202:
                return Observable.error(new CallException(1027, response.getMessage()));
            default:
                return Observable.error(new CallException(1104, response.getMessage()));
        }
    }

}
