/*
 * Gson-mapped payment section of an order detail, holding payment id, name and trade number as
 * nullable strings.
 */
package com.cynoria.modules.shop.business.order.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class PayInfo {
    @SerializedName("payment_id")
    val payment_id: String? = null

    @SerializedName("payment_name")
    val payment_name: String? = null

    @SerializedName("trade_no")
    val trade_no: String? = null
}
