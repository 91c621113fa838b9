/*
 * Holds the user's vbean_amount, which is read here as a String rather than an Int.
 */
package com.cynoria.modules.mine.business.task.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class TaskCenterUserInfo {

    @SerializedName("vbean_amount")
    val vbeanAmount: String? = null
}
