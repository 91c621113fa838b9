/*
 * Gson model for one coupon. It holds the id, title and subtitle, a description, an integer canUse
 * value, and display strings for discount, expiry and price, plus a price image. Each field is
 * nullable and stays null when its key is absent.
 */
package com.cynoria.modules.home.business.maintab.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class CouponModel {
    @SerializedName("id")
    val id: String? = null

    @SerializedName("title")
    val title: String? = null

    @SerializedName("subtitle")
    val subtitle: String? = null

    @SerializedName("desc")
    val desc: String? = null

    @SerializedName("can_use")
    val canUse: Int? = null

    @SerializedName("discount_desc")
    val discountDesc: String? = null

    @SerializedName("expire_time_desc")
    val expireTimeDesc: String? = null

    @SerializedName("price_desc")
    val priceDesc: String? = null

    @SerializedName("price_img")
    val priceimg: String? = null


}
