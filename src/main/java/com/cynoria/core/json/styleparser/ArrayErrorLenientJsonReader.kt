package com.cynoria.core.json.styleparser

import com.google.gson.stream.JsonReader
import java.io.Reader

/**
 * The reader for a style item's data: lenient, so loosely written server JSON (unquoted names,
 * single quotes, stray separators in arrays) still parses.
 */
class ArrayErrorLenientJsonReader(reader: Reader) : JsonReader(reader) {
    init {
        isLenient = true
    }
}
