/*
 * Gson-mapped online service entry with an icon, a title and a jump link, all nullable strings.
 */
package com.cynoria.modules.mine.business.wallet.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class RechargeOnlineModel {
    @SerializedName("icon")
    val icon: String? = null

    @SerializedName("title")
    val title: String? = null

    @SerializedName("jump_url")
    val jumpUrl: String? = null
}
