/*
 * Holds one product's detail record as Gson reads it from JSON, with each field bound to the key
 * named in its @SerializedName. Every field is a nullable String, counts and prices included, so
 * callers must parse numbers themselves and treat null as a key the response left out. @Keep stops
 * code shrinking from removing or renaming the fields Gson fills by reflection.
 */
package com.cynoria.modules.shop.business.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class DetailsBean {
    @SerializedName("brand_id")
    val brand_id: String? = null
    @SerializedName("brand_is_enable")
    val brand_is_enable: String? = null
    @SerializedName("brand_logo")
    val brand_logo: String? = null
    @SerializedName("brand_name")
    val brand_name: String? = null
    @SerializedName("buy_max_number")
    val buy_max_number: String? = null
    @SerializedName("buy_min_number")
    val buy_min_number: String? = null
    @SerializedName("category_id")
    val category_id: String? = null
    @SerializedName("category_is_enable")
    val category_is_enable: String? = null
    @SerializedName("category_name")
    val category_name: String? = null
    @SerializedName("express_price")
    val express_price: String? = null
    @SerializedName("express_title")
    val express_title: String? = null
    @SerializedName("id")
    val id: String? = null
    /**
     * A single string here, unlike the list of ImagesBean entries that GoodsDetailInfo carries
     * next to this record.
     */
    @SerializedName("images")
    val images: String? = null
    @SerializedName("inventory")
    val inventory: String? = null
    @SerializedName("inventory_unit")
    val inventory_unit: String? = null
    @SerializedName("is_shelves")
    val is_shelves: String? = null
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
