/*
 * Gson model of extra user info about a first order: an icon, a flag held as a nullable Int, and
 * an article string.
 */
package com.cynoria.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonImageModel

@Keep
class UserExtraInfoResp {
    @SerializedName("dv_order_first_icon")
    val dvFirstOrderIcon: CommonImageModel? = null

    @SerializedName("dv_order_is_first")
    val dvIsFirstOrder: Int? = null

    @SerializedName("dv_order_first_article")
    val dvOrderFirstArticle: String? = null
}
