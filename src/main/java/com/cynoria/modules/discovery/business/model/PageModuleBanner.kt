/*
 * Gson model for the banner: an id, a jump link, an image URL and content text, each null when
 * absent.
 */
package com.cynoria.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class PageModuleBanner {

    @SerializedName("id")
    val id: String? = null

    @SerializedName("jump_url")
    val jumpUrl: String? = null

    @SerializedName("img_url")
    val imgUrl: String? = null

    @SerializedName("content")
    val content: String? = null
}
