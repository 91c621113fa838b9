/*
 * Mute state for the current user, with its title and subtitle text. The three values are read
 * from JSON and are null when absent.
 */
package com.cynoria.modules.match.business.group.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class GroupBanInfo {
    ///禁言状态
    @SerializedName("silence_type")
    val silence_type: String? = null

    //禁言提示
    @SerializedName("description")
    val description: String? = null

    //禁言副标题
    @SerializedName("sub_description")
    val sub_description: String? = null
}
