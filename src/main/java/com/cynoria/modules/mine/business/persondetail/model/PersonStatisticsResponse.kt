/*
 * Gson reply for a user's statistics: a reason string, one PersonTypeStatistics each for football,
 * basketball and all, and PersonLzcTypeStatistics read from lzc_info.
 */
package com.cynoria.modules.mine.business.persondetail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class PersonStatisticsResponse {
    @SerializedName("reason")
    val reason: String? = null

    @SerializedName("football")
    val football: PersonTypeStatistics? = null

    @SerializedName("basketball")
    val basketball: PersonTypeStatistics? = null

    @SerializedName("all")
    val all: PersonTypeStatistics? = null

    @SerializedName("lzc_info")
    val lzcInfo: PersonLzcTypeStatistics? = null
}
