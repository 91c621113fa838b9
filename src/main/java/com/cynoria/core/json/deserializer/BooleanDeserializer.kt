/*
 * Gson deserializer that reads a Boolean from a number or a boolean, where numeric 1 means true
 * and any other number means false.
 */
package com.cynoria.core.json.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class BooleanDeserializer : JsonDeserializer<Boolean> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Boolean? {
        return try {
            json.asInt == 1
        } catch (e: NumberFormatException) {
            // Reached when the text cannot be parsed as an int, for example a JSON true or false.
            json.asBoolean
        }
    }
}
