/*
 * Gson deserializer for Float that yields null when the element is missing or its text is not a
 * number, such as an empty string.
 */
package com.cynoria.core.json.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Float类型在请求接口时传入空值
 */
class FloatDeserializer : JsonDeserializer<Float> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Float? {
        json?.run {
            try {
                return asFloat
            } catch (e: NumberFormatException) {
            }
        }

        // Reached for a null element or a value that cannot be parsed as a float.
        return null
    }
}
