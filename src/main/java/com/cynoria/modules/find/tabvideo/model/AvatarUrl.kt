/*
 * Holds an image URL with its pixel width and height as parsed by Gson; any absent key stays null.
 */
package com.cynoria.modules.find.tabvideo.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AvatarUrl(
        @SerializedName("height")
        val height: Int? = null,
        @SerializedName("url")
        val url: String? = null,
        @SerializedName("width")
        val width: Int? = null
)
