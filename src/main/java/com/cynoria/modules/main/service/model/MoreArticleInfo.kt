/*
 * Holds an article tag block's show flag, count and jump link, read by Gson from JSON.
 */
package com.cynoria.modules.main.service.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MoreArticleInfo {
    @SerializedName("is_show")
    val is_show: Int? = null

    @SerializedName("num")
    val num: Int? = null

    @SerializedName("jump_url")
    val jumpUrl: String? = null
}
