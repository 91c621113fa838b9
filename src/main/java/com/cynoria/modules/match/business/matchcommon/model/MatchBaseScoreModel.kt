/*
 * Gson-mapped score pair kept as raw strings; callers parse team1 and team2 before comparing them.
 */
package com.cynoria.modules.match.business.matchcommon.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MatchBaseScoreModel {
    @SerializedName("team1")
    var team1: String? = null

    @SerializedName("team2")
    var team2: String? = null

    @SerializedName("type")
    var type: String? = null
}
