/*
 * One entry of a product's image list; content, image and sort arrive from JSON as nullable
 * strings.
 */
package com.cynoria.modules.shop.business.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ImagesBean {
    @SerializedName("content")
    val content: String? = null
    @SerializedName("images")
    val images: String? = null
    @SerializedName("sort")
    val sort: String? = null
}
