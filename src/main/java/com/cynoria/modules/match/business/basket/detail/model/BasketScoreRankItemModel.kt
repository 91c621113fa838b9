/*
 * Gson model for one team's standings row, marked @Keep so the classes and fields Gson reads are
 * kept. Every value, counts and percentages alike, stays the raw String from the JSON and may be
 * null. The setters are private, so Kotlin callers cannot change a field after parsing. Apart from
 * area, each stat comes as a home, an away and a total value.
 */
package com.cynoria.modules.match.business.basket.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class BasketScoreRankItemModel {

    /**
     * area is the only field with no home, away or total split.
     */
    @SerializedName("area")
    var area: String? = null
        private set

    @SerializedName("loss_away")
    var loss_away: String? = null
        private set

    @SerializedName("loss_home")
    var loss_home: String? = null
        private set

    @SerializedName("loss_total")
    var loss_total: String? = null
        private set

    @SerializedName("matches_away")
    var matches_away: String? = null
        private set

    @SerializedName("matches_home")
    var matches_home: String? = null
        private set

    @SerializedName("matches_total")
    var matches_total: String? = null
        private set

    @SerializedName("position_away")
    var position_away: String? = null
        private set

    @SerializedName("position_home")
    var position_home: String? = null
        private set

    @SerializedName("position_total")
    var position_total: String? = null
        private set

    @SerializedName("win_away")
    var win_away: String? = null
        private set

    @SerializedName("win_home")
    var win_home: String? = null
        private set

    /**
     * Percentages are Strings like every other field here, so callers must parse them before doing
     * any arithmetic.
     */
    @SerializedName("win_pct_away")
    var win_pct_away: String? = null
        private set

    @SerializedName("win_pct_home")
    var win_pct_home: String? = null
        private set

    @SerializedName("win_pct_total")
    var win_pct_total: String? = null
        private set

    @SerializedName("win_total")
    var win_total: String? = null
        private set
}
