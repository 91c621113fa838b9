/*
 * Gson-mapped order detail holding state, amount, trade number, expiry time, subject and
 * description as nullable strings, so any number or time parsing is left to callers.
 */
package com.cynoria.modules.mine.business.wallet.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class OrderDetailInfoResponse {
    @SerializedName("state")
    val state: String? = null

    @SerializedName("amount")
    val amount: String? = null

    @SerializedName("trade_no")
    val tradeNo: String? = null

    @SerializedName("expire_time")
    val expireTime: String? = null

    @SerializedName("subject")
    val subject: String? = null

    @SerializedName("description")
    val description: String? = null

}
