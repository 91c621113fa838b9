/*
 * Gson adapter that accepts an array where type T was expected. read skips the whole array and
 * yields null; any other token, and every write, goes to the adapter Gson has for the type after
 * the skip factory.
 */
package com.cynoria.network.request

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class TypeProtectAdapter<T>(
    private val skip: TypeProtectAdapterFactory,
    private val gson: Gson,
    private val type: TypeToken<T>
) : TypeAdapter<T?>() {

    override fun read(reader: JsonReader): T? {
        val peek = reader.peek()
        return if (peek == JsonToken.BEGIN_ARRAY) {
            reader.skipValue()
            null
        } else {
            // Asking for the delegate past skip keeps Gson from returning this adapter again and
            // recursing.
            val adapter = gson.getDelegateAdapter(skip, type)
            adapter.read(reader)
        }
    }

    override fun write(out: JsonWriter, value: T?) {
        val adapter = gson.getDelegateAdapter(skip, type)
        adapter.write(out, value)
    }
}
