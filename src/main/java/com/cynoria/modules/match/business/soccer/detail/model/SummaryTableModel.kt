/*
 * Holds the home and away lists of TeamSummaryTableModel rows decoded from home_table and
 * away_table; both parameters default to null, so a no-argument construction is possible.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SummaryTableModel(
    @SerializedName(value = "home_table")
    var homeTable: List<TeamSummaryTableModel>? = null,
    @SerializedName(value = "away_table")
    var awayTable: List<TeamSummaryTableModel>? = null,
)
