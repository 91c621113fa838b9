/*
 * Pairs the home and away count models; either is null when its key is missing, and only Gson sets
 * them.
 */
package com.cynoria.modules.match.business.basket.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MatchTotalScoreResp {
    @SerializedName("home")
    var home: MatchTotalModel? = null
        private set

    @SerializedName("away")
    var away: MatchTotalModel? = null
        private set
}
