/*
 * Gson model of an image upload reply that holds the stored path and its URL; either is null if
 * missing.
 */
package com.cynoria.modules.mine.business.vmanager.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ApplyWeMediaUpLoadBean {
    @SerializedName("path")
    var imagePath:String? =null

    @SerializedName("url")
    var imageUrl:String? =null
}
