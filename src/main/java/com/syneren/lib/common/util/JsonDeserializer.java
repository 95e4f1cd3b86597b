package com.syneren.lib.common.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * Reads a field declared as Serializable as the plain JSON value it holds (string, number,
 * boolean, map or list).
 */
public class JsonDeserializer implements com.google.gson.JsonDeserializer<Serializable> {

    @Override
    public Serializable deserialize(JsonElement json, Type type, JsonDeserializationContext context)
            throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()) {
            return json.getAsString();
        }
        return context.deserialize(json, Object.class);
    }
}
