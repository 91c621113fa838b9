/*
 * Holds one JSON object's fields as nullable strings for Gson to fill by reflection. Ids and
 * numeric-looking values are also kept as text, so any parsing into numbers is left to the code
 * that reads these objects.
 */
package com.cynoria.modules.find.tabvideo.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Rels(
    @SerializedName("article_id")
    val article_id: String? = null,
    @SerializedName("book_id")
    val book_id: String? = null,
    @SerializedName("current_left")
    val current_left: String? = null,
    @SerializedName("current_middle")
    val current_middle: String? = null,
    @SerializedName("current_right")
    val current_right: String? = null,
    @SerializedName("hit_status")
    val hit_status: String? = null,
    @SerializedName("match_id")
    val match_id: String? = null,
    @SerializedName("match_type")
    val match_type: String? = null,
    @SerializedName("ovalue")
    val ovalue: String? = null,
    @SerializedName("play_type")
    val play_type: String? = null,
    @SerializedName("real_result")
    val real_result: String? = null,
    @SerializedName("sport_id")
    val sport_id: String? = null,
    @SerializedName("tournament_id")
    val tournament_id: String? = null,
    @SerializedName("uid")
    val uid: String? = null
)
