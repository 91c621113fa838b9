/*
 * Holds one team's counts as Gson reads them, in three groups (away, home and total). Each group
 * has eight score keys plus a match count, and the team name and logo URL sit alongside them.
 * Every setter is private, so only Gson, which writes fields through reflection, fills these
 * values; other code can only read them. A key missing from the JSON leaves its field null.
 */
package com.cynoria.modules.match.business.basket.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MatchTotalModel {
    /**
     * The property names say goal where the JSON keys say score, so match server fields by the
     * key, not the name.
     */
    @SerializedName("away_score_170")
    var away_goal_170: Int? = null
        private set

    @SerializedName("away_score_171-180")
    var away_goal_171_180: Int? = null
        private set

    @SerializedName("away_score_181-190")
    var away_goal_181_190: Int? = null
        private set

    @SerializedName("away_score_191-200")
    var away_goal_191_200: Int? = null
        private set

    @SerializedName("away_score_201-210")
    var away_goal_201_210: Int? = null
        private set

    @SerializedName("away_score_211-220")
    var away_goal_211_220: Int? = null
        private set

    @SerializedName("away_score_221-230")
    var away_goal_221_230: Int? = null
        private set

    @SerializedName("away_score_230")
    var away_goal_230: Int? = null
        private set

    /**
     * Stored apart from the score counts; nothing in this class checks it against their sum.
     */
    @SerializedName("away_matches")
    var away_matches: Int? = null
        private set

    /**
     * The home keys mirror the away keys one for one: the same eight score keys plus home_matches.
     */
    @SerializedName("home_score_170")
    var home_goal_170: Int? = null
        private set

    @SerializedName("home_score_171-180")
    var home_goal_171_180: Int? = null
        private set

    @SerializedName("home_score_181-190")
    var home_goal_181_190: Int? = null
        private set

    @SerializedName("home_score_191-200")
    var home_goal_191_200: Int? = null
        private set

    @SerializedName("home_score_201-210")
    var home_goal_201_210: Int? = null
        private set

    @SerializedName("home_score_211-220")
    var home_goal_211_220: Int? = null
        private set

    @SerializedName("home_score_221-230")
    var home_goal_221_230: Int? = null
        private set

    @SerializedName("home_score_230")
    var home_goal_230: Int? = null
        private set

    @SerializedName("home_matches")
    var home_matches: Int? = null
        private set

    /**
     * The team name and logo appear once, not per side.
     */
    @SerializedName("logo_url")
    var logo_url: String? = null
        private set

    @SerializedName("team_name")
    var team_name: String? = null
        private set

    /**
     * The total keys follow the same pattern under the total_ prefix.
     */
    @SerializedName("total_score_170")
    var total_goal_170: Int? = null
        private set

    @SerializedName("total_score_171-180")
    var total_goal_171_180: Int? = null
        private set

    @SerializedName("total_score_181-190")
    var total_goal_181_190: Int? = null
        private set

    @SerializedName("total_score_191-200")
    var total_goal_191_200: Int? = null
        private set

    @SerializedName("total_score_201-210")
    var total_goal_201_210: Int? = null
        private set

    @SerializedName("total_score_211-220")
    var total_goal_211_220: Int? = null
        private set

    @SerializedName("total_score_221-230")
    var total_goal_221_230: Int? = null
        private set

    @SerializedName("total_score_230")
    var total_goal_230: Int? = null
        private set

    @SerializedName("total_matches")
    var total_matches: Int? = null
        private set
}
