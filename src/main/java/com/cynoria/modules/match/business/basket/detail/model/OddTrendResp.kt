/*
 * Holds a trend model and a description string for each side; the setters are private, so only
 * Gson fills them, and any absent key stays null.
 */
package com.cynoria.modules.match.business.basket.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class OddTrendResp {
    @SerializedName("home_description")
    var home_description: String? = null
        private set

    @SerializedName("home")
    var home: OddTrendTeamModel? = null
        private set

    @SerializedName("away_description")
    var away_description: String? = null
        private set

    @SerializedName("away")
    var away: OddTrendTeamModel? = null
        private set
}
