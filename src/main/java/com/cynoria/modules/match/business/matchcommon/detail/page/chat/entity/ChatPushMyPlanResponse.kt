/*
 * Gson target for a push-plan reply: the plan list, the usable amount and the number options, all
 * kept as strings.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.chat.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChatPushMyPlanResponse(
    @SerializedName("list")
    val list: List<ChatPushPlanEntity>,
    @SerializedName("vcoin_usable_amount")
    val vcoin_usable_amount: String,
    @SerializedName("vcoin_number")
    val vcoinNumbers: List<String>,
)
