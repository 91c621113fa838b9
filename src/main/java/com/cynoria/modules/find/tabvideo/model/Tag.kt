/*
 * Pairs a color string with a text string, and either stays null when the JSON leaves it out.
 */
package com.cynoria.modules.find.tabvideo.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Tag(
    @SerializedName("color")
    val color: String? = null,
    @SerializedName("text")
    val text: String? = null
)
