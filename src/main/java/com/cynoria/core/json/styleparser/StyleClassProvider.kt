/*
 * Pairs a StyleData type with its lookup from style string to class.
 */
package com.cynoria.core.json.styleparser

import java.lang.reflect.Type

internal class StyleClassProvider(val clazz: Type, val map: Map<String, Class<*>>) {
    fun getTypeToken(style: String): Class<*>? {
        return map[style]
    }
}
