package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

/**
 * Builds a new map on every call, so callers may change it without affecting others.
 */
fun getColorMap(): HashMap<String, String> {
    return createColorMap()
}

// Maps a result label (win / lose / push, over / under) to its text color.
private fun createColorMap(): HashMap<String, String> {
    val map = hashMapOf<String, String>()
    map["赢"] = "#FF5048"
    map["输"] = "#43A000"
    map["走"] = "#169AFF"
    map["大"] = "#FF5048"
    map["小"] = "#43A000"
    return map
}
