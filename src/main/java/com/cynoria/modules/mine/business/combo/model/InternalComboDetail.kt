/*
 * Gson model for one purchasable combo entry. Each property is filled from the JSON key named in
 * its SerializedName, and @Keep stops shrinking from removing the fields that reflection needs.
 * Amounts arrive as nullable strings, and payLid uses the key that BuyComboRequest sends.
 */
package com.cynoria.modules.mine.business.combo.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class InternalComboDetail {

    @SerializedName("title")
    val title: String? = null

    @SerializedName("num_month")
    val numMonth: String? = null

    @SerializedName("amount")
    val amount: String? = null

    @SerializedName("average_info")
    val averageInfo: String? = null

    @SerializedName("old_amount_info")
    val old_amount_info: String? = null

    @SerializedName("old_amount")
    val oldAmount: String? = null

    @SerializedName("pay_pid")
    val payPid: String? = null

    @SerializedName("pay_lid")
    val payLid: String? = null
}
