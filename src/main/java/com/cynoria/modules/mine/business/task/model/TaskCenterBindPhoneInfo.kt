/*
 * Bind-phone task state read from JSON, where is_bind and is_received arrive as Int values rather
 * than booleans and absent keys stay null.
 */
package com.cynoria.modules.mine.business.task.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class TaskCenterBindPhoneInfo {

    @SerializedName("is_bind")
    val isBind: Int? = null

    @SerializedName("is_received")
    val isReceived: Int? = null

    @SerializedName("vbean_amount")
    val vbeanAmount: Int? = null
}
