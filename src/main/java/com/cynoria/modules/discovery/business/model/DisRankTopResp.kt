/*
 * Gson response wrapper holding the rank_info object, which stays null when the key is absent.
 */
package com.cynoria.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class DisRankTopResp {
    @SerializedName("rank_info")
    var rankInfo: RankInfo? = null
}
