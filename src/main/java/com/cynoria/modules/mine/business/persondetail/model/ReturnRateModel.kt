/*
 * Gson model of return-rate data: ranking and rate texts, the rate itself, type, second_type and
 * sport_id, each a nullable string kept as text rather than parsed.
 */
package com.cynoria.modules.mine.business.persondetail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ReturnRateModel {
    @SerializedName("ranking_text")
    val rankingText: String? = null

    @SerializedName("rate_text")
    val rateText: String? = null

    @SerializedName("rate")
    val rate: String? = null

    @SerializedName("type")
    val type: String? = null

    @SerializedName("second_type")
    val secondType: String? = null

    @SerializedName("sport_id")
    val sportId: String? = null
}
