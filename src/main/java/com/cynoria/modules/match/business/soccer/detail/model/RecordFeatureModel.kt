/*
 * Pairs the home and away TeamRecordFeatureModel values that Gson reads. Either side is null when
 * its key is missing.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class RecordFeatureModel {
    @SerializedName("away")
    val away: TeamRecordFeatureModel? = null

    @SerializedName("home")
    val home: TeamRecordFeatureModel? = null
}
