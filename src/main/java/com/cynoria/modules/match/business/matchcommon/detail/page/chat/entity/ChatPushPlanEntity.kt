/*
 * Gson target for one push plan, read from the JSON keys id, price, price_type, selected and
 * title.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.chat.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * selected is a var, so the flag can be changed after parsing, while price stays an unparsed
 * string.
 */
@Keep
data class ChatPushPlanEntity(
    @SerializedName("id")
    val id: Int,
    @SerializedName("price")
    val price: String,
    @SerializedName("price_type")
    val priceType: String,
    @SerializedName("selected")
    var selected: Int,
    @SerializedName("title")
    val title: String,
)
