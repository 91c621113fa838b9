/*
 * Holds one company's odds as Gson reads them from JSON: a current and an initial left, middle and
 * right value, plus ids and ovalue strings. Every field is a nullable String that stays null when
 * its key is missing. @Keep stops shrinking from renaming the fields Gson finds by reflection.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class NativeDataPreCompanyOddModel {
    /**
     * The left and right values are var, so code may overwrite them after parsing; the middle, id
     * and ovalue fields are val and only Gson sets them.
     */
    @SerializedName("current_left")
    var current_left: String? = null

    @SerializedName("current_middle")
    val current_middle: String? = null

    @SerializedName("current_right")
    var current_right: String? = null

    @SerializedName("initial_left")
    var initial_left: String? = null

    @SerializedName("initial_middle")
    val initial_middle: String? = null

    @SerializedName("initial_right")
    var initial_right: String? = null

    @SerializedName("match_id")
    val match_id: String? = null

    @SerializedName("ovalue")
    val ovalue: String? = null

    @SerializedName("ovalue0")
    val ovalue0: String? = null

    @SerializedName("sport_id")
    val sport_id: String? = null

    @SerializedName("type_id")
    val type_id: String? = null
}
