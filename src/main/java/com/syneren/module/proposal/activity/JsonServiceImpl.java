package com.syneren.module.proposal.activity;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

@Route(path = "/module_proposal/service/json")
public class JsonServiceImpl implements SerializationService {

    Gson gson;

    /**
     * Convert json to object.
     *
     * @param input json string.
     * @param clazz object type.
     * @return instance of object.
     */
    @Override
    public <T> T json2Object(String input, Class<T> clazz) {
        return gson.fromJson(input, clazz);
    }

    /**
     * Convert object to json.
     *
     * @param instance instance of object.
     * @return json string.
     */
    @Override
    public String object2Json(Object instance) {
        return gson.toJson(instance);
    }

    /**
     * Parse json to object.
     *
     * @param input json string.
     * @param clazz object type.
     * @return instance of object.
     */
    @Override
    public <T> T parseObject(String input, Type clazz) {
        return gson.fromJson(input, clazz);
    }

    /**
     * Builds the Gson instance used by this service.
     *
     * @param context ctx.
     */
    @Override
    public void init(Context context) {
        gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();
    }
}
