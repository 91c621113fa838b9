/*
 * Gson model of the combo page response: a balance, a list of InternalComboDetail entries,
 * agreement links, help text, a title and an integer flag for showing recharge. Any key absent
 * from the JSON leaves its field null.
 */
package com.cynoria.modules.mine.business.combo.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class InternalComboResponse {

    @SerializedName("usable_balance")
    val usableBalance: Int? = null

    @SerializedName("list")
    val list: List<InternalComboDetail>? = null

    @SerializedName("user_agreement_url")
    val userAgreementUrl: String? = null

    @SerializedName("subscribe_agreement_url")
    val subscribeAgreementUrl: String? = null

    @SerializedName("help_info")
    val helpInfo: String? = null

    @SerializedName("title")
    val title: String? = null

    @SerializedName("is_show_recharge")
    val isShowRecharge: Int? = null
}
