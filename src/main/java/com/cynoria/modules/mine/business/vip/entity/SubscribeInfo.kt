/*
 * Gson model for one subscription block: a heading with an icon and a description, plus its plans
 * in column_info.
 */
package com.cynoria.modules.mine.business.vip.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class SubscribeInfo {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("icon")
    var icon: String? = null

    @SerializedName("title_desc")
    var title_desc: String? = null

    @SerializedName("column_info")
    var column_info: List<VipSubscribeEntity>? = null
}
