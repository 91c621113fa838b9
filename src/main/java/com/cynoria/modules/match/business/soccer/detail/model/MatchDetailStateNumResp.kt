/*
 * Gson-mapped count and status pair for a match detail state; both are nullable integers left null
 * when absent.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MatchDetailStateNumResp {

    @SerializedName("num")
    var num: Int? = null

    @SerializedName("status")
    var status: Int? = null

}
