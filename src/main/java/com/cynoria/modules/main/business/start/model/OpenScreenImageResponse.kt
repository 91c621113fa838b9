/*
 * Gson maps the open-screen image config into this class: the image, a jump link, display seconds
 * kept as a string, an end time and a third-party flag. saveTime has no @SerializedName, so Gson
 * matches it by its field name.
 */
package com.cynoria.modules.main.business.start.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonImageModel

@Keep
data class OpenScreenImageResponse(
    @SerializedName("img_url")
    val imgUrl: CommonImageModel? = null,
    @SerializedName("jump_url")
    val jumpUrl: String? = null,
    @SerializedName("stay_seconds")
    val staySeconds: String? = null,
    @SerializedName("end_time")
    val endTime: Int? = null,
    @SerializedName("enable_third")
    var enableThird: Int? = null,
    var saveTime: Long? = null
)
