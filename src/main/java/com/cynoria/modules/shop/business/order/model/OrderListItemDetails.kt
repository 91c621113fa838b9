/*
 * One row of the order list as Gson reads it; OrderListPresenter wraps each entry in an
 * OrderListItemPresenter. All twelve fields are nullable strings that default to null, so a key
 * missing from the JSON leaves its field null and parsing still succeeds.
 */
package com.cynoria.modules.shop.business.order.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class OrderListItemDetails {
    @SerializedName("created_at")
    val created_at: String? = null

    @SerializedName("goods_id")
    val goods_id: String? = null

    @SerializedName("images")
    val images: String? = null

    @SerializedName("order_id")
    val order_id: String? = null

    @SerializedName("original_total_price")
    val original_total_price: String? = null

    @SerializedName("pay_price")
    val pay_price: String? = null

    @SerializedName("pay_status")
    val pay_status: String? = null

    @SerializedName("refund_price")
    val refund_price: String? = null

    @SerializedName("spec")
    val spec: String? = null

    @SerializedName("status")
    val status: String? = null

    @SerializedName("title")
    val title: String? = null

    @SerializedName("total_price")
    val total_price: String? = null
}
