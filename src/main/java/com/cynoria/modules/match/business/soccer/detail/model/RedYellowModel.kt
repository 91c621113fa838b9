/*
 * Holds the home and away TeamRedYellowModel values from the reply. A missing side stays null.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class RedYellowModel {
    @SerializedName("away")
    val away: TeamRedYellowModel? = null

    @SerializedName("home")
    val home: TeamRedYellowModel? = null
}
