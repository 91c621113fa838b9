/*
 * Gson response for the match category configuration: a hot tab name and flag, several integer
 * filter switches, and the list of categories. The show methods turn the integer switches into
 * booleans.
 */
package com.cynoria.modules.match.business.soccer.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class MatchConfigCategoryInfoResponse {
    @SerializedName("hot_tab_name")
    val hot_tab_name: String? = null

    @SerializedName("hot_tab_show")
    val hot_tab_show: Int? = null

    @SerializedName("tl_filter")
    val tl_filter: Int? = null

    @SerializedName("condition_filter")
    val condition_filter: Int? = null

    @SerializedName("as_filter")
    val as_filter: Int? = null

    @SerializedName("ele_icon_show")
    val ele_icon_show: Int? = null

    @SerializedName("list")
    val list: MutableList<MatchConfigCategoryResponse>? = null

    /**
     * Only the exact value 1 enables it; null, 0 or 2 all give false.
     */
    fun showBallFilter(): Boolean {
        return tl_filter == 1
    }

    fun showConditionFilter(): Boolean {
        return condition_filter == 1
    }

    /**
     * Reads as_filter with the same rule: only 1 returns true.
     */
    fun showRangFilter(): Boolean {
        return as_filter == 1
    }
}
