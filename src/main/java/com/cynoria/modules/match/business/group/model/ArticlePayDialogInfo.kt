/*
 * Holds the wallet info, recharge link and notice read from JSON, each under its own key and null
 * when that key is absent.
 */
package com.cynoria.modules.match.business.group.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ArticlePayDialogInfo {

    @SerializedName("user_wallet_info")
    val user_wallet_info: GroupUserWallInfo? = null

    @SerializedName("recharge_jump_url")
    val recharge_jump_url: String? = null

    @SerializedName("notice")
    val notice: String? = null
}
