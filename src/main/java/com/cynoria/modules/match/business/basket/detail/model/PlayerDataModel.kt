/*
 * Holds one player's statistics line, read by Gson from a JSON object and grouped into the lists
 * of PlayerDataResp. @Keep stops code shrinking from removing or renaming the class, which Gson
 * reads by reflection. Every value starts as null and stays null when the response omits its key.
 */
package com.cynoria.modules.match.business.basket.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class PlayerDataModel {
    /**
     * Statistics are held as text rather than numbers, so sorting, totals or comparisons need
     * parsing first and must allow for null or non-numeric values.
     */
    @SerializedName("assists")
    val assists: String? = null

    @SerializedName("blocks")
    val blocks: String? = null

    @SerializedName("defensive_rebounds")
    val defensive_rebounds: String? = null

    @SerializedName("field_goals")
    val field_goals: String? = null

    @SerializedName("field_goals_made")
    val field_goals_made: String? = null

    @SerializedName("free_throws")
    val free_throws: String? = null

    @SerializedName("free_throws_made")
    val free_throws_made: String? = null

    /**
     * This is the only Int field here, so a JSON value that is not a whole number makes Gson
     * throw.
     */
    @SerializedName("is_starting")
    val is_starting: Int? = null

    @SerializedName("offensive_rebounds")
    val offensive_rebounds: String? = null

    @SerializedName("personal_fouls")
    val personal_fouls: String? = null

    @SerializedName("player_name")
    val player_name: String? = null

    @SerializedName("plus_minus")
    val plus_minus: String? = null

    @SerializedName("pointers_2")
    val pointers_2: String? = null

    @SerializedName("pointers_3")
    val pointers_3: String? = null

    @SerializedName("pointers_made_3")
    val pointers_made_3: String? = null

    @SerializedName("points")
    val points: String? = null

    @SerializedName("points_made_2")
    val points_made_2: String? = null

    @SerializedName("position")
    val position: String? = null

    @SerializedName("rebounds")
    val rebounds: String? = null

    @SerializedName("shirt_number")
    val shirt_number: String? = null

    @SerializedName("steals")
    val steals: String? = null

    @SerializedName("turnovers")
    val turnovers: String? = null
}
