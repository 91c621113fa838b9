/*
 * Gson-mapped order record covering status, payment, delivery and refund data, with every value,
 * times and amounts included, kept as a nullable string. Nothing here parses dates or numbers, so
 * callers that compare times or sum prices must convert the text themselves and treat null as
 * missing. @Keep keeps the class and its fields intact under shrinking so Gson reflection still
 * finds them.
 */
package com.cynoria.modules.shop.business.order.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class OrderInfo {
    @SerializedName("buy_number_count")
    val buy_number_count: String? = null

    @SerializedName("close_time")
    val close_time: String? = null

    @SerializedName("collect_time")
    val collect_time: String? = null

    @SerializedName("confirm_time")
    val confirm_time: String? = null

    @SerializedName("created_at")
    val created_at: String? = null

    @SerializedName("delivery_time")
    val delivery_time: String? = null

    @SerializedName("expire_time")
    val expire_time: String? = null

    @SerializedName("express_id")
    val express_id: String? = null

    @SerializedName("express_number")
    val express_number: String? = null

    @SerializedName("goods_id")
    val goods_id: String? = null

    @SerializedName("increase_price")
    val increase_price: String? = null

    @SerializedName("order_id")
    val order_id: String? = null

    @SerializedName("original_total_price")
    val original_total_price: String? = null

    @SerializedName("pay_price")
    val pay_price: String? = null

    /**
     * pay_status and status are separate strings, and nothing here limits their values.
     */
    @SerializedName("pay_status")
    val pay_status: String? = null

    @SerializedName("pay_time")
    val pay_time: String? = null

    @SerializedName("payment_id")
    val payment_id: String? = null

    @SerializedName("preferential_price")
    val preferential_price: String? = null

    @SerializedName("price")
    val price: String? = null

    @SerializedName("refund_price")
    val refund_price: String? = null

    @SerializedName("returned_quantity")
    val returned_quantity: String? = null

    @SerializedName("status")
    val status: String? = null

    @SerializedName("total_price")
    val total_price: String? = null

    @SerializedName("uid")
    val uid: String? = null
}
