/*
 * Gson-mapped item and price breakdown, with @Keep preserving the class for reflection. Prices,
 * counts and images all arrive as nullable strings, so any arithmetic or formatting must parse
 * them and handle null or malformed text.
 */
package com.cynoria.modules.shop.business.order.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class OrderCreateInfoDetails {
    @SerializedName("buy_number_count")
    val buy_number_count: String? = null

    @SerializedName("express_price")
    val express_price: String? = null

    @SerializedName("id")
    val id: String? = null

    @SerializedName("images")
    val images: String? = null

    @SerializedName("increase_price")
    val increase_price: String? = null

    @SerializedName("original_price")
    val original_price: String? = null

    @SerializedName("original_total_price")
    val original_total_price: String? = null

    @SerializedName("preferential_price")
    val preferential_price: String? = null

    @SerializedName("price")
    val price: String? = null

    @SerializedName("spec_base")
    val spec_base: String? = null

    @SerializedName("title")
    val title: String? = null

    @SerializedName("total_price")
    val total_price: String? = null
}
