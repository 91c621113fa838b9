/*
 * Gson model for one hot match, holding teams, logos, scores, tournament, status and a jump URL,
 * all as nullable strings. The raw match time is kept private and is read through match_time,
 * which returns milliseconds. url is the only public field that can be reassigned after parsing.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.home.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Calendar

@Keep
class VHomeHotMatchModel {
    @SerializedName("match_id")
    val match_id: String? = null

    @SerializedName("sport_id")
    val sport_id: String? = null

    /**
     * 比赛状态码。字符串类型数字
     */
    @SerializedName("status_code")
    val status_code: String? = null

    @SerializedName("tournament_name")
    val tournament_name: String? = null

    @SerializedName("tournament_color")
    val tournament_color: String? = null

    @SerializedName("home_team_name")
    val home_team_name: String? = null

    @SerializedName("home_team_logo")
    val home_team_logo: String? = null

    /**
     * Read only through match_time, which multiplies it by 1000, so 90 becomes 90000. match_time
     * is never null despite its Long? type, because a missing value yields the current time
     * instead.
     */
    @SerializedName("match_time")
    private var _match_time: Long? = null

    @SerializedName("away_team_name")
    val away_team_name: String? = null

    @SerializedName("away_team_logo")
    val away_team_logo: String? = null

    /**
     * 比赛状态
     */
    @SerializedName("status")
    val status: String? = null

    /**
     * 赛事相关文章数
     */
    @SerializedName("dv_article_count")
    val dv_article_count: String? = null

    /**
     * 赛事跳转URL
     */
    @SerializedName("jump_url")
    var url: String? = null

    /**
     * 赛事主队得分
     */
    @SerializedName("home_show_score")
    val home_show_score: String? = null

    /**
     * 赛事客队得分
     */
    @SerializedName("away_show_score")
    val away_show_score: String? = null

    // Server sends seconds; falls back to the current time when missing
    val match_time: Long? get() = _match_time?.times(1000) ?: Calendar.getInstance().timeInMillis

}
