/*
 * Gson-mapped bounds for a recharge amount, min and max, each null when absent.
 */
package com.cynoria.modules.mine.business.wallet.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class RechargeAmount {
    @SerializedName("max")
    val max: Int? = null

    @SerializedName("min")
    val min: Int? = null
}
