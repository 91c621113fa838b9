/*
 * Describes the current user's section of the response: base profile, a display alias, cash and
 * VBean balances, and a prediction link. The balances arrive as strings, so no numeric format is
 * enforced when parsing.
 */
package com.cynoria.modules.home.business.maintab.fourteen.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.mine.business.login.model.UserBaseInfoModel

@Keep
class FourteenBaseUserModel {

    //用户基础信息
    @SerializedName("user_base_info")
    val userBaseInfo: UserBaseInfoModel? = null

    //用户假名
    @SerializedName("user_fake_name")
    val userFakeName: String? = null

    //当前现金
    @SerializedName("current_cash_amount")
    val currentCashAmount: String? = null

    //VBean
    @SerializedName("vbean")
    val vbean: String? = null

    //预测跳转链接
    @SerializedName("predict_jump_url")
    val predictJumpUrl: String? = null
}
