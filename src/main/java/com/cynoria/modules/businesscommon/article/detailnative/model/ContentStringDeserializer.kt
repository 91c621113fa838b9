package com.cynoria.modules.businesscommon.article.detailnative.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads an article's "content" into a String whatever its JSON form: a string stays as it is, the block array (or
 * any other object) is kept as its JSON text, which the detail page parses with JSONArray; null stays null.
 */
class ContentStringDeserializer : JsonDeserializer<String?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): String? {
        if (json == null || json.isJsonNull) return null
        if (json.isJsonPrimitive) return json.asString
        return json.toString()
    }
}
