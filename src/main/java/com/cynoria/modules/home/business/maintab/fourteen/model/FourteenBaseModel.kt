/*
 * Top-level model for the main page response. It nests the user, period award, bonus requirement
 * and activity description models, plus a tips image and several jump URLs. Every field is
 * nullable with a null default, so callers must handle any section being absent.
 */
package com.cynoria.modules.home.business.maintab.fourteen.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonImageModel

@Keep
class FourteenBaseModel {

    @SerializedName("user_info")
    val userInfo: FourteenBaseUserModel? = null

    @SerializedName("sfc_info")
    val sfcInfo: FourteenBaseIssueAwardModel? = null

    @SerializedName("bonus_desc")
    val bonusDesc: FourteenIssueAwardRequire? = null

    @SerializedName("activity_desc")
    val activityDesc: FourteenBaseActivityDescModel? = null

    @SerializedName("android_tips")
    val androidTips: CommonImageModel? = null

    /**
     * Distinct from activityDesc.betJumpUrl; the same JSON key is read at two nesting levels, and
     * each can be null on its own.
     */
    @SerializedName("bet_jump_url")
    val betJumpUrl: String? = null

    @SerializedName("vbean_jump_url")
    val vbeanJumpUrl: String? = null

    @SerializedName("prize_jump_url")
    val prizeJumpUrl: String? = null

    @SerializedName("activity_jump_url")
    val activityJumpUrl: String? = null

    @SerializedName("assign_rule_jump_url")
    val assignRuleJumpUrl: String? =null
}
