/*
 * Gson-mapped recharge option whose amounts arrive as strings and are summed into rechargeNumber.
 */
package com.cynoria.modules.mine.business.wallet.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class RechargeConfigModel {
    @SerializedName("id")
    val id: String? = null

    @SerializedName("money")
    val money: String? = null

    @SerializedName("recharge_amount")
    val rechargeAmount: String? = null

    @SerializedName("reward_amount")
    val rewardAmount: String? = null

    /**
     * Adds the recharge and reward amounts and treats a missing or non-integer value as zero. For
     * example, "100" and "20" give 120, "100" and "5.5" give 100, and two nulls give 0.
     */
    val rechargeNumber: Int
        get() {
            val rechargeAmount: Int? = rechargeAmount?.toIntOrNull()
            val rewardAmount: Int? = rewardAmount?.toIntOrNull()
            if (rechargeAmount == null && rewardAmount == null) {
                return 0
            }
            var result = 0
            if (rechargeAmount != null) {
                result += rechargeAmount
            }
            if (rewardAmount != null) {
                result += rewardAmount
            }
            return result
        }
}
