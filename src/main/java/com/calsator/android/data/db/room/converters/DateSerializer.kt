/*
 * Writes a Date to JSON as its epoch-millisecond count, which DateDeserializer reads back. When
 * src.isNull holds, the output is JsonNull instead.
 */
package com.calsator.android.data.db.room.converters

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.calsator.android.utils.isNull
import java.lang.reflect.Type
import java.util.Date

class DateSerializer : JsonSerializer<Date> {
    override fun serialize(src: Date?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return if (src.isNull) JsonNull.INSTANCE else JsonPrimitive(src!!.time)
    }
}
