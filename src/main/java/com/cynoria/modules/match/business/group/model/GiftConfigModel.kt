/*
 * Describes one gift offered for tipping, with each JSON key mapped to a field of the same name.
 * GiftConfigResponse carries a list of these.
 */
package com.cynoria.modules.match.business.group.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

//打赏礼物
@Keep
class GiftConfigModel {

    @SerializedName("id")
    val id: String? = null

//    类型
    @SerializedName("type")
    val type: String? = null

//    价格类型
    @SerializedName("price_type")
    val price_type: String? = null

//    礼物价格
    @SerializedName("price")
    val price: String? = null

//    礼物名称
    @SerializedName("name")
    val name: String? = null

    //    礼物描述
    @SerializedName("desc")
    val desc: String? = null

//    礼物图标
    @SerializedName("icon_url")
    val icon_url: String? = null

    /**
     * ChatGiftMessageModel uses this key too, as well as id, type, price_type, price, name and
     * icon_url; desc appears only here.
     */
    @SerializedName("is_preferential")
    val is_preferential: String? = null


    companion object {
        const val GIFT_SELECTED = "gift_selected"
    }
}
