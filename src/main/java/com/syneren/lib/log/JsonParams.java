/*
 * Collects key/value pairs in a Builder and serializes them to a JSON object string through
 * JsonUtils, so JsonUtils' field naming and String handling apply.
 */
package com.syneren.lib.log;

import java.util.Hashtable;

public class JsonParams {
    /**
     * This is the same Hashtable instance the builder filled, not a copy.
     */
    private Hashtable<String, Object> params;

    private JsonParams(Builder builder) {
        this.params = builder.params;
    }

    private String toJson() {
        return JsonUtils.toJson(params);
    }

    public static class Builder {
        private Hashtable<String, Object> params;

        public Builder() {
            this.params = new Hashtable<>();
        }

        /**
         * 组成请求参数,ps:防止 value 为null
         */
        public Builder put(String k, Object v) {
            // A null value is skipped rather than stored, so the key does not appear in the JSON.
            // A null key still reaches Hashtable.put, which throws NullPointerException.
            if (v != null) params.put(k, v);
            return this;
        }

        /**
         * 将Hashtable 转换为Json
         */
        public String build() {
            // Each build call serializes the builder's current map, so calling put after build
            // affects later build results.
            return new JsonParams(this).toJson();
        }
    }
}
