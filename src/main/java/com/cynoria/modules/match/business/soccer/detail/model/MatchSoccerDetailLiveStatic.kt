/*
 * Holds one row of live match statistics: a type code plus each team's value, both as a number and
 * as a separate string.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MatchSoccerDetailLiveStatic {
    @SerializedName("type_id")
    var typeId: String? = null

    @SerializedName("team1")
    var team1: Int? = null

    @SerializedName("team2")
    var team2: Int? = null

    @SerializedName("name")
    var showName: String? = null

    @SerializedName("team1_format")
    var team1Format: String? = null

    @SerializedName("team2_format")
    var team2Format: String? = null


    /**
     * The type codes are Strings to match typeId, so a row is classified by comparing typeId with
     * these; for example typeId "14" equals TYPE_YELLOW.
     */
    companion object {
        // 黄牌
        const val TYPE_YELLOW: String = "14"

        // 红牌：
        const val TYPE_RED = "15"

        // 控球率
        const val TYPE_TIME_CONTROL = "1"

        // 角球
        const val TYPE_CORNER_BALL = "2"

        // 射门
        const val TYPE_SHOOT_OUT = "11"

        // 射正
        const val TYPE_SHOOT_TOWARD = "12"

        // 进攻数：
        const val TYPE_ATTACK = "17"

        // 危险进攻：
        const val TYPE_ATTACK_DANGER = "18"
    }
}
