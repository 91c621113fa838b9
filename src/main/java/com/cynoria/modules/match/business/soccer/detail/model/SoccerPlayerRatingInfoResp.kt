/*
 * Gson response joining one player's SoccerPlayerInfo with the list of SoccerPlayerStaticInfo type
 * and value entries under static_list.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class SoccerPlayerRatingInfoResp {
    @SerializedName("player_info")
    val playerInfo: SoccerPlayerInfo? = null

    @SerializedName("static_list")
    val staticList: List<SoccerPlayerStaticInfo>? = null
}
