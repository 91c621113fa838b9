package com.cynoria.network.request

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

/**
 * Guards every type that is read as a JSON object (beans, maps, strings, numbers) with TypeProtectAdapter, so that a
 * JSON array found there reads as null; collections, arrays, Object and JsonElement take arrays and stay as they are.
 */
class TypeProtectAdapterFactory : TypeAdapterFactory {

    @Suppress("UNCHECKED_CAST")
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val raw = type.rawType
        if (Collection::class.java.isAssignableFrom(raw) || raw.isArray || raw == Any::class.java ||
            JsonElement::class.java.isAssignableFrom(raw)
        ) {
            return null
        }
        return TypeProtectAdapter(this, gson, type) as TypeAdapter<T>
    }
}
