/*
 * Holds one shared Gson used by every JSON conversion in this package. It maps field names to
 * upper camel case and replaces String handling with StringAdapter. StringAdapterFactory supplies
 * that adapter only for String types, and Gson's default adapters handle everything else.
 */
package com.syneren.lib.log;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

public class JsonUtils {

    /**
     * UPPER_CAMEL_CASE maps a field named userName to the JSON key "UserName" in both directions.
     */
    public static final Gson gson = new GsonBuilder()
            .registerTypeAdapterFactory(new StringAdapterFactory())
            .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
            .create();


    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }


    /**
     * The overloads differ only in input and target type. Type is needed for generic targets such
     * as List<Foo>, which a Class cannot express.
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }


    public static <T> T fromJson(JsonElement json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }


    public static class StringAdapterFactory<T> implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Returning null tells Gson this factory does not handle the type, so it falls through
            // to the next adapter.
            if (type.getRawType() != String.class) {
                return null;
            }
            return (TypeAdapter<T>) new StringAdapter();
        }
    }


    public static class StringAdapter extends TypeAdapter<Object> {
        @Override
        public void write(JsonWriter writer, Object value) throws IOException {
            writeString(writer, (String) value);
        }

        @Override
        public Object read(JsonReader reader) throws IOException {
            return readString(reader);
        }

        /**
         * A JSON null read into a String becomes "" instead of null. nextString also accepts a
         * JSON number token and returns its text, so 42 is read as "42".
         */
        public String readString(JsonReader reader) throws IOException {
            // 将 null 读取为空字符串
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return "";
            }
            return reader.nextString();
        }

        public void writeString(JsonWriter writer, String value) throws IOException {
            // A null String is still written as JSON null; only reading maps null to "".
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.value(value);
        }
    }

}
