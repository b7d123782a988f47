// Stand-in for the com.cyrillrx utility library's serializer (com.cyrillrx.serialization.Serializer), which is not served:
// objects to and from JSON text (Gson, through JsonParser).
package com.cyrillrx.serialization;

import com.cyrillrx.json.JsonParser;

public final class Serializer {
    private Serializer() {
    }

    public static String serialize(Object value) {
        return JsonParser.toJson(value);
    }

    public static <T> T deserialize(String serialized, Class<T> type) {
        return JsonParser.fromJson(serialized, type);
    }
}
