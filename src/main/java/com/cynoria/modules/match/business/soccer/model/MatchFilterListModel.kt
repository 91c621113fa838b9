/*
 * Gson model for one filter option, carrying a tournament ID, a type and a display name.
 */
package com.cynoria.modules.match.business.soccer.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class MatchFilterListModel {
    @SerializedName("tournament_id")
    val tournamentId: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("name")
    var name: String? = null
}
