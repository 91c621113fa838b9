/*
 * Holds one team's name, logo, match counts and per-range scoring counts, each split into total,
 * home and away. Gson fills the fields by reflection from the annotated keys, so the Kotlin names
 * only need to be valid identifiers. Any key missing from the payload leaves its field null.
 */
package com.cynoria.modules.match.business.basket.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

// 总进球数据
@Keep
class TeamTotalScoreModel {

    /**
     * Declared as val with a null initializer, yet Gson still writes these fields by reflection
     * when it parses.
     */
    @SerializedName("team_name")
    val team_name: String? = null
    @SerializedName("logo_url")
    val logo_url: String? = null
    @SerializedName("total_matches")
    val total_matches: Int? = null
    @SerializedName("home_matches")
    val home_matches: Int? = null
    @SerializedName("away_matches")
    val away_matches: Int? = null
    /**
     * The range keys run 70, 71-80, up through 121-130, then 130+, and each has total, home and
     * away variants.
     */
    @SerializedName("total_goal_70")
    val total_goal_70: Int? = null
    @SerializedName("home_goal_70")
    val home_goal_70: Int? = null
    @SerializedName("away_goal_70")
    val away_goal_70: Int? = null
    /**
     * JSON keys with hyphens are not valid Kotlin names, so each maps to an underscore name:
     * total_goal_71-80 becomes total_goal_71_80.
     */
    @SerializedName("total_goal_71-80")
    val total_goal_71_80: Int? = null
    @SerializedName("home_goal_71-80")
    val home_goal_71_80: Int? = null
    @SerializedName("away_goal_71-80")
    val away_goal_71_80: Int? = null
    @SerializedName("total_goal_81-90")
    val total_goal_81_90: Int? = null
    @SerializedName("home_goal_81-90")
    val home_goal_81_90: Int? = null
    @SerializedName("away_goal_81-90")
    val away_goal_81_90: Int? = null
    @SerializedName("total_goal_91-100")
    val total_goal_91_100: Int? = null
    @SerializedName("home_goal_91-100")
    val home_goal_91_100: Int? = null
    @SerializedName("away_goal_91-100")
    val away_goal_91_100: Int? = null
    @SerializedName("total_goal_101-110")
    val total_goal_101_110: Int? = null
    @SerializedName("home_goal_101-110")
    val home_goal_101_110: Int? = null
    @SerializedName("away_goal_101-110")
    val away_goal_101_110: Int? = null
    @SerializedName("total_goal_111-120")
    val total_goal_111_120: Int? = null
    @SerializedName("home_goal_111-120")
    val home_goal_111_120: Int? = null
    @SerializedName("away_goal_111-120")
    val away_goal_111_120: Int? = null
    @SerializedName("total_goal_121-130")
    val total_goal_121_130: Int? = null
    @SerializedName("home_goal_121-130")
    val home_goal_121_130: Int? = null
    @SerializedName("away_goal_121-130")
    val away_goal_121_130: Int? = null
    /**
     * The plus sign is dropped from the name, so total_goal_130 holds the 130+ key, not a 130
     * bucket.
     */
    @SerializedName("total_goal_130+")
    val total_goal_130: Int? = null
    @SerializedName("home_goal_130+")
    val home_goal_130: Int? = null
    @SerializedName("away_goal_130+")
    val away_goal_130: Int? = null
}
