/*
 * Gson-mapped pair of home and away TeamCornerBall records; either side stays null when its key is
 * missing.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class CornerBallModel {
    @SerializedName("home")
    val home: TeamCornerBall? = null

    @SerializedName("away")
    val away: TeamCornerBall? = null
}
