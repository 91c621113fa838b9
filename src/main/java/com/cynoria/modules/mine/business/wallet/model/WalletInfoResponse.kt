/*
 * A read-only wallet summary that Gson fills from the SerializedName keys; every value, including
 * the activity flag, arrives as a nullable string.
 */
package com.cynoria.modules.mine.business.wallet.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class WalletInfoResponse {

    @SerializedName("recharge_total_amount") private val rechargeTotalAmount: String? = null
    @SerializedName("reward_total_amount") private val rewardTotalAmount: String? = null
    @SerializedName("is_active") private val isActive: String? = null
    /**
     * Only usableBalance is a public JvmField, so Java code can read it directly; the other values
     * are reached through their getters.
     */
    @SerializedName("usable_balance") @JvmField val usableBalance: String? = null
    @SerializedName("uid") private val uid: String? = null

    fun getRechargeTotalAmount(): String? {
        return rechargeTotalAmount
    }

    fun getRewardTotalAmount(): String? {
        return rewardTotalAmount
    }

    fun isActive(): String? {
        return isActive
    }

    fun getUsableBalance(): String? {
        return usableBalance
    }

    fun getUid(): String? {
        return uid
    }
}
