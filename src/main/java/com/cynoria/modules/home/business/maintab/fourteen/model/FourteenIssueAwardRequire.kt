/*
 * Holds the text lines for a period's bonus requirements: bet, limit, prize and rank, each
 * nullable. It is read through the bonus_desc key in both FourteenBaseModel and
 * FourteenIssueAwardUserListInfo.
 */
package com.cynoria.modules.home.business.maintab.fourteen.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class FourteenIssueAwardRequire {

    @SerializedName("bet_text")
    val betText: String? =null

    @SerializedName("limit_text")
    val limitText: String? = null

    @SerializedName("prize_text")
    val prizeText: String? = null

    @SerializedName("rank_text")
    val rankText: String? = null

}
