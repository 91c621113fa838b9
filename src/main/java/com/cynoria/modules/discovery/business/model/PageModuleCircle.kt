/*
 * Gson model for one circle entry with a CommonImageModel image, a name, a feature description and
 * a ball_circle_id. PageModuleCircleReq holds a list of these.
 */
package com.cynoria.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonImageModel

@Keep
class PageModuleCircle {
    @SerializedName("image")
    val image: CommonImageModel? = null

    @SerializedName("name")
    val name: String? = null

    @SerializedName("feature_des")
    val feature_des: String? = null

    @SerializedName("ball_circle_id")
    val ball_circle_id: String? = null

}
