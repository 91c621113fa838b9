/*
 * Gson model for recommended matches. It holds a server time as a Long and a list of
 * MatchRecommendModel entries, and both fields are null when absent.
 */
package com.cynoria.modules.home.business.maintab.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.cynoria.modules.home.business.recommend.model.MatchRecommendModel

@Keep
class HomeRecMatchModel {
    @SerializedName("server_time")
    var serverTime: Long? = null

    @SerializedName("match_list")
    var matchList: List<MatchRecommendModel>? = null

}
