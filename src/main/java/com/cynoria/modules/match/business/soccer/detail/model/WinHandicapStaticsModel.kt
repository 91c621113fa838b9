/*
 * Pairs the away and home team count groups parsed by Gson with a jump URL, each null when the
 * JSON lacks it.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class WinHandicapStaticsModel {

    @SerializedName("away")
    val away: TeamWinHandicapStaticsModel? = null

    @SerializedName("home")
    val home: TeamWinHandicapStaticsModel? = null

    @SerializedName("jump_url")
    val jumpUrl: String? = null

}
