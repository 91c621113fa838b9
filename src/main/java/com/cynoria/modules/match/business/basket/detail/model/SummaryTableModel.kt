/*
 * Pairs the home and away tables; all-default parameters give the JVM a no-argument constructor
 * for Gson.
 */
package com.cynoria.modules.match.business.basket.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SummaryTableModel(
    @SerializedName("home_table") var homeTable: TeamSummaryTableModel? = null,
    @SerializedName("away_table") var awayTable: TeamSummaryTableModel? = null
)
