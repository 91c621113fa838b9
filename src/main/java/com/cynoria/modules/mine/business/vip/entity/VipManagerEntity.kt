/*
 * Gson model for one entry on a VIP management screen, holding display texts, a button label,
 * payment ids, a title icon and a style string.
 */
package com.cynoria.modules.mine.business.vip.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class VipManagerEntity {

    val reportStyle = "report"

    val expertArticleStyle = "expert_article"

    @SerializedName("style")
    var style: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("subtitle")
    var subtitle: String? = null

    /**
     * The JSON key desc is read into a property named description.
     */
    @SerializedName("desc")
    var description: String? = null

    @SerializedName("button_desc")
    var button_desc: String? = null

    @SerializedName("pay_pid")
    var pay_pid: String? = null

    @SerializedName("pay_lid")
    var pay_lid: String? = null

    @SerializedName("subtitle_add")
    var subtitle_add: String? = null

    @SerializedName("title_icon")
    var title_icon: String? = null
}
