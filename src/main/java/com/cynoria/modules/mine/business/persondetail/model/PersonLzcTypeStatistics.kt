/*
 * Gson model of the three lzc_info counts, prize_9_count, first_prize_14_count and
 * second_prize_14_count, kept as nullable strings rather than numbers.
 */
package com.cynoria.modules.mine.business.persondetail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class PersonLzcTypeStatistics {
    @SerializedName("prize_9_count")
    val prize9Count: String? = null

    @SerializedName("first_prize_14_count")
    val firstPrize14Count: String? = null

    @SerializedName("second_prize_14_count")
    val secondPrize14Count: String? = null
}
