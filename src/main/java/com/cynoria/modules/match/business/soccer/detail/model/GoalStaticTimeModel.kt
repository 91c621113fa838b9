/*
 * Holds per-period goal counts that Gson parses from JSON. For each of away, home and total, there
 * is a scored and a conceded count for each of six periods, named first through sixth quarter.
 * Gson fills the fields by reflection through the SerializedName keys. The private setters leave
 * no other writer in Kotlin code, so an instance is read-only after parsing. Any key missing from
 * the JSON, or sent as null, leaves its field null, so readers must handle null for each field
 * rather than for the whole object.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Keep stops the shrinker from removing or renaming these fields, which Gson finds by reflection;
 * the SerializedName values still fix the JSON keys.
 */
@Keep
class GoalStaticTimeModel {

    /**
     * Fields run in alphabetical order of their names, so within each group the periods appear as
     * fifth, first, fourth, second, sixth, third; match a field by its name, not its position,
     * when adding or reading one.
     */
    @SerializedName("away_conceded_fifth_quarter")
    var away_conceded_fifth_quarter: Int? = null
        private set

    @SerializedName("away_conceded_first_quarter")
    var away_conceded_first_quarter: Int? = null
        private set

    @SerializedName("away_conceded_fourth_quarter")
    var away_conceded_fourth_quarter: Int? = null
        private set

    @SerializedName("away_conceded_second_quarter")
    var away_conceded_second_quarter: Int? = null
        private set

    @SerializedName("away_conceded_sixth_quarter")
    var away_conceded_sixth_quarter: Int? = null
        private set

    @SerializedName("away_conceded_third_quarter")
    var away_conceded_third_quarter: Int? = null
        private set

    /**
     * Scored and conceded counts are separate fields, and no conceded count is computed here from
     * the other side's scored count.
     */
    @SerializedName("away_scored_fifth_quarter")
    var away_scored_fifth_quarter: Int? = null
        private set

    @SerializedName("away_scored_first_quarter")
    var away_scored_first_quarter: Int? = null
        private set

    @SerializedName("away_scored_fourth_quarter")
    var away_scored_fourth_quarter: Int? = null
        private set

    @SerializedName("away_scored_second_quarter")
    var away_scored_second_quarter: Int? = null
        private set

    @SerializedName("away_scored_sixth_quarter")
    var away_scored_sixth_quarter: Int? = null
        private set

    @SerializedName("away_scored_third_quarter")
    var away_scored_third_quarter: Int? = null
        private set

    /**
     * Changing a SerializedName key without matching the JSON does not fail loudly: the field just
     * stays null after parsing.
     */
    @SerializedName("home_conceded_fifth_quarter")
    var home_conceded_fifth_quarter: Int? = null
        private set

    @SerializedName("home_conceded_first_quarter")
    var home_conceded_first_quarter: Int? = null
        private set

    @SerializedName("home_conceded_fourth_quarter")
    var home_conceded_fourth_quarter: Int? = null
        private set

    @SerializedName("home_conceded_second_quarter")
    var home_conceded_second_quarter: Int? = null
        private set

    @SerializedName("home_conceded_sixth_quarter")
    var home_conceded_sixth_quarter: Int? = null
        private set

    @SerializedName("home_conceded_third_quarter")
    var home_conceded_third_quarter: Int? = null
        private set

    @SerializedName("home_scored_fifth_quarter")
    var home_scored_fifth_quarter: Int? = null
        private set

    @SerializedName("home_scored_first_quarter")
    var home_scored_first_quarter: Int? = null
        private set

    @SerializedName("home_scored_fourth_quarter")
    var home_scored_fourth_quarter: Int? = null
        private set

    @SerializedName("home_scored_second_quarter")
    var home_scored_second_quarter: Int? = null
        private set

    @SerializedName("home_scored_sixth_quarter")
    var home_scored_sixth_quarter: Int? = null
        private set

    @SerializedName("home_scored_third_quarter")
    var home_scored_third_quarter: Int? = null
        private set

    /**
     * The total fields are read straight from their own JSON keys; nothing here derives them from
     * the home and away values, so they need not equal those sums.
     */
    @SerializedName("total_conceded_fifth_quarter")
    var total_conceded_fifth_quarter: Int? = null
        private set

    @SerializedName("total_conceded_first_quarter")
    var total_conceded_first_quarter: Int? = null
        private set

    @SerializedName("total_conceded_fourth_quarter")
    var total_conceded_fourth_quarter: Int? = null
        private set

    @SerializedName("total_conceded_second_quarter")
    var total_conceded_second_quarter: Int? = null
        private set

    @SerializedName("total_conceded_sixth_quarter")
    var total_conceded_sixth_quarter: Int? = null
        private set

    @SerializedName("total_conceded_third_quarter")
    var total_conceded_third_quarter: Int? = null
        private set

    @SerializedName("total_scored_fifth_quarter")
    var total_scored_fifth_quarter: Int? = null
        private set

    @SerializedName("total_scored_first_quarter")
    var total_scored_first_quarter: Int? = null
        private set

    @SerializedName("total_scored_fourth_quarter")
    var total_scored_fourth_quarter: Int? = null
        private set

    @SerializedName("total_scored_second_quarter")
    var total_scored_second_quarter: Int? = null
        private set

    @SerializedName("total_scored_sixth_quarter")
    var total_scored_sixth_quarter: Int? = null
        private set

    @SerializedName("total_scored_third_quarter")
    var total_scored_third_quarter: Int? = null
        private set
}
