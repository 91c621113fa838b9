/*
 * Holds one team's record for the strength ranking: home, away, recent ten and overall win and
 * loss counts, plus name, alias, logo and identifier. Gson fills it by the annotated keys, and
 * every field may be null.
 */
package com.cynoria.modules.match.business.basket.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 篮球实力排行视角，每一支球队对应的数据
 */
@Keep
class StrengthRankTeamModel {
    @SerializedName("away_loss")
    val away_loss: Int? = null

    @SerializedName("away_win")
    val away_win: Int? = null

    @SerializedName("hit_loss_num")
    val hit_loss_num: Int? = null

    @SerializedName("hit_win_num")
    val hit_win_num: Int? = null

    @SerializedName("home_loss")
    val home_loss: Int? = null

    @SerializedName("home_win")
    val home_win: Int? = null

    @SerializedName("logo_url")
    val logo_url: String? = null

    /**
     * Kept as text, unlike the counts, so a numeric sort by position needs parsing; the class does
     * not check that the totals agree with the split counts.
     */
    @SerializedName("position_total")
    val position_total: String? = null

    @SerializedName("recent_ten_loss")
    val recent_ten_loss: Int? = null

    @SerializedName("recent_ten_win")
    val recent_ten_win: Int? = null

    @SerializedName("team_cn_alias")
    val team_cn_alias: String? = null

    @SerializedName("team_cn_name")
    val team_cn_name: String? = null

    @SerializedName("team_id")
    val team_id: String? = null

    @SerializedName("total_loss")
    val total_loss: Int? = null

    @SerializedName("total_matches")
    val total_matches: Int? = null

    @SerializedName("total_win")
    val total_win: Int? = null
}
