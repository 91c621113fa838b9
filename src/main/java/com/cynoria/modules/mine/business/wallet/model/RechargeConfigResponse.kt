/*
 * Gson-mapped recharge page payload: the online service entry, the recharge options, the amount
 * bounds, explanatory text and the agreement link, each null when absent.
 */
package com.cynoria.modules.mine.business.wallet.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class RechargeConfigResponse {
    @SerializedName("online_service")
    val onlineService: RechargeOnlineModel? = null

    @SerializedName("list")
    val list: List<RechargeConfigModel>? = null

    @SerializedName("recharge_amount")
    val rechargeAmount: RechargeAmount? = null

    @SerializedName("explain_text")
    val explainText: String? = null

    @SerializedName("agreement_url")
    val agreementUrl: String? = null
}
