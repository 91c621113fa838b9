package com.cynoria.core.resources

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.cynoria.core.component.application.ApplicationUtil

object ColorUtils {
    /** [getColorInt] under the name some callers use. */
    fun getColor(@ColorRes id: Int): Int = getColorInt(id)

    fun getColorInt(@ColorRes id:Int):Int{
        return getColorInt(id, Color.BLACK)
    }
    fun getColorInt(@ColorRes id:Int,defaultC:Int):Int{
        // Without an application context the fallback is returned, so for the one-argument
        // overload that is black.
        val context=ApplicationUtil.getGlobalContext()?: return defaultC
        return ContextCompat.getColor(context,id)
    }
    fun getColorInt(colorString: String?):Int{
        //默认颜色值: null, empty or unparseable strings such as a missing "#" fall back to #333333
        return parseColorOrNull(colorString) ?: Color.parseColor("#333333")
    }

    /** The colour of [colorString], or null when it is null, empty or unparseable. */
    fun parseColorOrNull(colorString: String?): Int? {
        if (colorString.isNullOrEmpty()) return null
        return try {
            Color.parseColor(colorString)
        } catch (_: Exception) {
            null
        }
    }
}
