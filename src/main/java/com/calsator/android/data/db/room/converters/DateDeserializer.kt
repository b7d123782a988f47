/*
 * Turns a JSON number into a Date by reading it as milliseconds since the epoch, which is the form
 * DateSerializer writes.
 */
package com.calsator.android.data.db.room.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import java.lang.reflect.Type
import java.util.Date

class DateDeserializer : JsonDeserializer<Date> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Date? {
        if (json is JsonPrimitive) {
            if (json.isNumber) {
                return Date(json.asLong)
            }
        }
        // Strings, objects, arrays and JSON null all end up here and give null rather than
        // throwing.
        return null
    }
}
