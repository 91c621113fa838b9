/*
 * Holds one goods entry from the shop list response. Gson fills each field from the JSON key named
 * in its SerializedName annotation, and any key missing from the JSON leaves that field null.
 * Every value, prices and counts included, is a nullable String, so callers parse numbers
 * themselves, as ShopMainTabItemVh does with express_price.
 */
package com.cynoria.modules.shop.business.maintab.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class GoodsListInfo {
    @SerializedName("buy_min_number")
    val buy_min_number: String? = null

    @SerializedName("category_id")
    val category_id: String? = null

    @SerializedName("express_price")
    val express_price: String? = null

    @SerializedName("express_title")
    val express_title: String? = null

    @SerializedName("id")
    val id: String? = null

    @SerializedName("images")
    val images: String? = null

    @SerializedName("inventory")
    val inventory: String? = null

    @SerializedName("inventory_unit")
    val inventory_unit: String? = null

    @SerializedName("original_price")
    val original_price: String? = null

    @SerializedName("price")
    val price: String? = null

    @SerializedName("sales_count")
    val sales_count: String? = null

    @SerializedName("simple_desc")
    val simple_desc: String? = null

    @SerializedName("spec_base")
    val spec_base: String? = null

    @SerializedName("title")
    val title: String? = null
}
