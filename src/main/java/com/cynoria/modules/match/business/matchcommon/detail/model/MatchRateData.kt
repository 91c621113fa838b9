/*
 * Holds left, middle and right values as strings; the property names double as the JSON keys.
 */
package com.cynoria.modules.match.business.matchcommon.detail.model

import androidx.annotation.Keep

@Keep
data class MatchRateData(
    val left: String,
    val middle: String,
    val right: String,
)
