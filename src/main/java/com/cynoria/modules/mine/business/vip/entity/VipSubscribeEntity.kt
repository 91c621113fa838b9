/*
 * Gson model for one purchasable subscription plan, holding price parts, a title, a period,
 * payment ids and a wallet link.
 */
package com.cynoria.modules.mine.business.vip.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class VipSubscribeEntity {
    /**
     * The property name differs from its JSON key wallet_jump_url.
     */
    @SerializedName("wallet_jump_url")
    var walletJumpUrl: String? = null

    /**
     * These are nullable Ints rather than Booleans. A missing key stays null, distinct from 0.
     */
    @SerializedName("is_show")
    var is_show: Int? = null

    @SerializedName("price")
    var price: String? = null

    @SerializedName("price_unit")
    var price_unit: String? = null

    @SerializedName("price_desc")
    var price_desc: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("checked")
    var checked: Int? = null

    @SerializedName("pay_pid")
    var pay_pid: String? = null

    @SerializedName("pay_lid")
    var pay_lid: String? = null

    @SerializedName("period")
    var period: String? = null
}
