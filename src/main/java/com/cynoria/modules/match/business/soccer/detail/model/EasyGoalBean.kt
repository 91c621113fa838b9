/*
 * Gson-mapped record with string flags and an integer minute; isEasyGoal turns the easyGoal string
 * into a boolean.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class EasyGoalBean {
    @SerializedName("easy_goal")
    var easyGoal: String? = null

    @SerializedName("minute")
    var minute: Int = 0

    @SerializedName("status_code")
    var statusCode: String? = null

    @SerializedName("status")
    var status: String? = null

    /**
     * True only for the exact string "1"; null, "0" or any other text gives false.
     */
    val isEasyGoal: Boolean
        get() = easyGoal == "1"
}
