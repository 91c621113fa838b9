/*
 * Carries one period's award summary: the period label, a cash amount kept as a string, and the
 * text shown before that amount, each null when absent.
 */
package com.cynoria.modules.home.business.maintab.fourteen.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class FourteenBaseIssueAwardModel {

    @SerializedName("period")
    val period: String? = null

    @SerializedName("cash_amount")
    val cashAmount: String? = null

    @SerializedName("cash_before_text")
    val cashBeforeText: String? = null

}
