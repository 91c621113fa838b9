/*
 * Describes one user entry in a period's award list: common profile, bet and hit counts, bonus
 * cash, invite count, bet time and a prediction link.
 */
package com.cynoria.modules.home.business.maintab.fourteen.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonUserModel

@Keep
class FourteenIssueAwardUser {

    @SerializedName("user_base_info")
    val userBaseInfo: CommonUserModel? =null

    /**
     * The bet and hit counts arrive as strings while inviteFriends is an Int, so they need
     * different handling before any arithmetic.
     */
    @SerializedName("bet_count")
    val betCount: String? = null

    @SerializedName("bet_time")
    val betTime: Long? = null

    @SerializedName("bonus_cash")
    val bonusCash: String? = null

    @SerializedName("hit_count")
    val hitCount: String? = null

    @SerializedName("invite_friends")
    val inviteFriends: Int? = null

    @SerializedName("predict_jump_url")
    val predictJumpUrl: String? =null
}
