package com.cynoria.modules.home.business.maintab.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The tournament of a match an expert article predicts.
 */
@Keep
class LiaoMatchTournamentInfo {
    @SerializedName("tournament_id")
    var tournamentId: String? = null

    @SerializedName("tournament_name")
    var tournamentName: String? = null

    @SerializedName("cn_alias")
    var cnAlias: String? = null
}
