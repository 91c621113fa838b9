/*
 * Gson deserializer for Int that yields null for missing or non-numeric values, except that a
 * boolean true becomes 1.
 */
package com.cynoria.core.json.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Integer类型在请求接口时传入空值
 */
class IntegerDeserializer : JsonDeserializer<Int> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Int? {
        json?.run {
            try {
                return asInt
            } catch (e: NumberFormatException) {
                // For non-numeric text, a JSON true or the string "true" gives 1, while false, ""
                // or any other text falls through to null.
                try {
                    if (asBoolean) {//如果是false,返回默认值
                        return 1
                    }
                } catch (e: UnsupportedOperationException){
                }
            }
        }
        return null
    }

}
