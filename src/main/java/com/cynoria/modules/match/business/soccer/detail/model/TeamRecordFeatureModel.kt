/*
 * Pairs two MatchFeatureModel snapshots decoded by Gson from the before and after keys; either is
 * null when its key is absent.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class TeamRecordFeatureModel {

    @SerializedName("after")
    val after: MatchFeatureModel? = null

    @SerializedName("before")
    val before: MatchFeatureModel? = null
}
