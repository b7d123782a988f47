// Stand-in for the com.cyrillrx utility library's JSON parser (com.cyrillrx.json.JsonParser), which is not served:
// Gson both ways.
package com.cyrillrx.json;

import com.google.gson.Gson;

public final class JsonParser {
    private static final Gson GSON = new Gson();

    private JsonParser() {
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}
