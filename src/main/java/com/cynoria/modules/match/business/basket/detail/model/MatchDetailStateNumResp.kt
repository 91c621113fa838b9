/*
 * Carries a status code and a count from a response.
 */
package com.cynoria.modules.match.business.basket.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MatchDetailStateNumResp {
    @SerializedName("status")
    var status: Int? = null

    @SerializedName("num")
    var num: Int? = null


    /**
     * True only when status is exactly 1; null or any other value gives false.
     */
    fun isSelectState() = status == 1
}
