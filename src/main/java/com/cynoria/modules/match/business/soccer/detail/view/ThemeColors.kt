package com.cynoria.modules.match.business.soccer.detail.view

/**
 * Colours of the result letters in the head-to-head summary: W (win) red, L (loss) green, D (draw)
 * blue, the colours the battle rows use for the same results.
 */
object ThemeColors {
    fun keywordColors(): HashMap<String?, String?> = hashMapOf("W" to "#FF5048", "L" to "#43A000", "D" to "#169AFF")
}
