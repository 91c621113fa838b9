/*
 * Builds one Gson on first use and hands the same instance to every caller. Numbers and booleans
 * go through the tolerant deserializers, and style data goes through the factory.
 */
package com.cynoria.core.json

import com.cynoria.core.json.deserializer.BooleanDeserializer
import com.cynoria.core.json.deserializer.FloatDeserializer
import com.cynoria.core.json.deserializer.IntegerDeserializer
import com.cynoria.core.json.styleparser.StyleDataTypeFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * The app's shared Gson: the tolerant Int / Float / Boolean deserializers of
 * core.json.deserializer and the StyleData factory.
 */
object ArenaGsonBuilder {

    /**
     * Lazy initialisation builds the Gson on the first getGson call, then keeps it.
     */
    private val mGson: Gson by lazy {
        // Each deserializer is registered for both the primitive and the boxed class, because
        // registerTypeAdapter matches the exact type; this covers fields declared as int as well
        // as Integer.
        GsonBuilder()
            .registerTypeAdapter(Int::class.java, IntegerDeserializer())
            .registerTypeAdapter(Int::class.javaObjectType, IntegerDeserializer())
            .registerTypeAdapter(Float::class.java, FloatDeserializer())
            .registerTypeAdapter(Float::class.javaObjectType, FloatDeserializer())
            .registerTypeAdapter(Boolean::class.java, BooleanDeserializer())
            .registerTypeAdapter(Boolean::class.javaObjectType, BooleanDeserializer())
            .registerTypeAdapterFactory(StyleDataTypeFactory())
            .create()
    }

    @JvmStatic
    fun getGson(): Gson = mGson
}
