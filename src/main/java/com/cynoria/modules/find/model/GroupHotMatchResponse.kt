/*
 * Holds one hot match that Gson fills from snake_case JSON keys. Every field is nullable, so a
 * missing key leaves its field null. The match time arrives in seconds and is read in milliseconds
 * through a derived getter.
 */
package com.cynoria.modules.find.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Calendar

@Keep
class GroupHotMatchResponse {
    @SerializedName("away_show_score")
    val away_show_score: String? = null

    @SerializedName("away_team_logo")
    val away_team_logo: String? = null

    @SerializedName("away_team_name")
    val away_team_name: String? = null

    @SerializedName("dv_article_count")
    val dv_article_count: Int? = null

    @SerializedName("home_show_score")
    val home_show_score: String? = null

    @SerializedName("home_team_logo")
    val home_team_logo: String? = null

    @SerializedName("home_team_name")
    val home_team_name: String? = null

    @SerializedName("jump_url")
    val jump_url: String? = null

    @SerializedName("lmt_mode")
    val lmt_mode: Int? = null

    @SerializedName("match_id")
    val match_id: String? = null

    @SerializedName("match_show_time")
    val match_show_time: String? = null

    /**
     * Kept private so callers read match_time, the millisecond form; for example, a raw value of
     * 90 becomes 90000.
     */
    @SerializedName("match_time")
    private val match_time_raw: Long? = null

    // 接口返回秒，转为毫秒；为空时取当前时间
    val match_time: Long?
        get() = if (match_time_raw != null) match_time_raw * 1000 else Calendar.getInstance().timeInMillis

    @SerializedName("sport_id")
    val sport_id: String? = null

    @SerializedName("status")
    val status: String? = null

    @SerializedName("status_code")
    val status_code: Int? = null

    @SerializedName("tournament_color")
    val tournament_color: String? = null

    @SerializedName("tournament_name")
    val tournament_name: String? = null
}
