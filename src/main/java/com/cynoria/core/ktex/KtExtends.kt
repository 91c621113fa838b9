/*
 * Null-or-empty checks for nullable lists, and dark or light mode tests on a Context that mask the
 * configuration's uiMode down to its night bits.
 */
package com.cynoria.core.ktex

import android.content.Context
import android.content.res.Configuration

fun <T : List<*>?> T.checkIsEmpty():Boolean {
   return this==null || this.isEmpty()
}

fun <T : List<*>?> T.checkNotEmpty():Boolean {
    return this!=null && !this.isEmpty()
}

fun Context.isDark():Boolean{
    val uiMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    return Configuration.UI_MODE_NIGHT_YES==uiMode

}
/** [Context.isLight] for callers that pass the context. */
@JvmName("isLightOf")
fun isLight(context: Context): Boolean = context.isLight()

/** [Context.isLight] read as a property. */
val Context.isLight: Boolean
    @JvmName("isLightValue") get() = isLight()

/**
 * Undefined night mode also counts as light, because isDark matches only UI_MODE_NIGHT_YES.
 */
fun Context.isLight():Boolean{
    return !isDark()
}
