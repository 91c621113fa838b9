package com.cynoria.modules.businesscommon.font

import android.graphics.Typeface

/**
 * Holds the typeface that numbers (ratios, prices, scores, balances) are drawn in.
 * The app ships no font file of its own here, so the platform's condensed bold face is used.
 */
class FontManager private constructor() {

    val numberTypeface: Typeface by lazy { Typeface.create("sans-serif-condensed", Typeface.BOLD) }

    /** The number font, as callers reach it through [fontHolder]. */
    val font: Font by lazy { Font(numberTypeface) }

    class Font(val typeface: Typeface)

    fun getTypeface(): Typeface = numberTypeface

    fun musnum(): Typeface = numberTypeface

    companion object {
        @get:JvmName("instanceValue")
        val instance: FontManager by lazy { FontManager() }

        @JvmStatic
        fun getInstance(): FontManager = instance

        val fontHolder: FontManager
            get() = instance
    }
}
