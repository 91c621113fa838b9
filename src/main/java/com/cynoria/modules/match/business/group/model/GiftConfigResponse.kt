/*
 * Gift list returned with the user's wallet and recharge link. The list is null, not empty, when
 * its key is missing.
 */
package com.cynoria.modules.match.business.group.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 礼物配置响应
 */
@Keep
class GiftConfigResponse {

    @SerializedName("list")
    val list: List<GiftConfigModel>? = null

    @SerializedName("user_wallet_info")
    val user_wallet_info: GroupUserWallInfo? = null

    @SerializedName("recharge_jump_url")
    val recharge_jump_url: String? = null
}
