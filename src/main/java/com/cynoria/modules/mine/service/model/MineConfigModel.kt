/*
 * Response model that wraps the MineConfigList entries with wallet fields and a banner; every
 * field defaults to null, so a missing JSON key leaves it null.
 */
package com.cynoria.modules.mine.service.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.ads.CommonAdsResp

@Keep
data class MineConfigModel (
    @SerializedName("list")
var list: MutableList<MineConfigList>? = null,
    @SerializedName("wallet_usable_balance")
    val walletUsableBalance: String? = null,
    @SerializedName("is_show_wallet")
    val isShowWallet: Int? = null,
    @SerializedName("wallet_jump_url")
    val walletJumpUrl: String? = null,
    @SerializedName("banner")
    val banner: CommonAdsResp? = null
)
