/*
 * Gson-mapped description of the goods in one order, covering item, quantity, prices and spec, all
 * as nullable strings. The order_id, goods_id and uid values are plain strings, and nothing here
 * parses them.
 */
package com.cynoria.modules.shop.business.order.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class OrderDetailInfo {
    @SerializedName("buy_number")
    val buy_number: String? = null

    @SerializedName("goods_id")
    val goods_id: String? = null

    @SerializedName("images")
    val images: String? = null

    @SerializedName("order_id")
    val order_id: String? = null

    @SerializedName("original_price")
    val original_price: String? = null

    @SerializedName("price")
    val price: String? = null

    @SerializedName("spec")
    val spec: String? = null

    @SerializedName("title")
    val title: String? = null

    @SerializedName("uid")
    val uid: String? = null
}
