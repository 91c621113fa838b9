/*
 * Parsed payment order whose fields all arrive as nullable strings, amount and expiry time
 * included, so callers convert them themselves. trade_no and expire_time keep the JSON's names.
 */
package com.cynoria.modules.businesscommon.article.detailnative.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 支付订单响应
 */
@Keep
class PayOrderResponse {
    @SerializedName("trade_no")
    val trade_no: String? = null

    @SerializedName("state")
    val state: String? = null

    @SerializedName("amount")
    val amount: String? = null

    @SerializedName("expire_time")
    val expire_time: String? = null

    @SerializedName("subject")
    val subject: String? = null

    @SerializedName("description")
    val description: String? = null
}
