/*
 * Gson model for one entry of the daily free task list, holding its receive state, state text,
 * tips and vbean amount; absent keys leave those fields null.
 */
package com.cynoria.modules.mine.business.task.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class DayTaskDetailInfo {

    @SerializedName("receive_state")
    val receiveState: Int? = null

    @SerializedName("receive_state_text")
    val receiveStateText: String? = null

    @SerializedName("receive_tips")
    val receiveTips: String? = null

    @SerializedName("vbean_amount")
    val vbeanAmount: Int? = null
}
