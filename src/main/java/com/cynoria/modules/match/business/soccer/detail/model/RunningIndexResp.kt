/*
 * Maps the in-play odds reply. Each of as, eu and tl has a half and a whole list of
 * RunningParseResult rows, each list with its own jump URL. The corner_dx and corner_rf keys give
 * a single RunningParseResult each, again with a URL. Gson fills every field from its annotation
 * key and leaves it null if the key is absent.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class RunningIndexResp {

    /**
     * Half and whole lists are parsed independently, so one can be null or empty while the other
     * has rows.
     */
    @SerializedName("as_half_info")
    val as_half_info: List<RunningParseResult>? = null

    @SerializedName("as_half_jump_url")
    val as_half_jump_url: String? = null

    @SerializedName("as_whole_info")
    val as_whole_info: List<RunningParseResult>? = null

    @SerializedName("as_whole_jump_url")
    val as_whole_jump_url: String? = null

    /**
     * Unlike the as, eu and tl blocks, the corner entries are single objects, so a JSON array
     * under these keys would make Gson fail to parse the reply.
     */
    @SerializedName("corner_dx_info")
    val corner_dx_info: RunningParseResult? = null

    @SerializedName("corner_dx_jump_url")
    val corner_dx_jump_url: String? = null

    @SerializedName("corner_rf_info")
    val corner_rf_info: RunningParseResult? = null

    @SerializedName("corner_rf_jump_url")
    val corner_rf_jump_url: String? = null

    @SerializedName("eu_half_info")
    val eu_half_info: List<RunningParseResult>? = null

    @SerializedName("eu_half_jump_url")
    val eu_half_jump_url: String? = null

    @SerializedName("eu_whole_info")
    val eu_whole_info: List<RunningParseResult>? = null

    @SerializedName("eu_whole_jump_url")
    val eu_whole_jump_url: String? = null

    @SerializedName("tl_half_info")
    val tl_half_info: List<RunningParseResult>? = null

    @SerializedName("tl_half_jump_url")
    val tl_half_jump_url: String? = null

    @SerializedName("tl_whole_info")
    val tl_whole_info: List<RunningParseResult>? = null

    @SerializedName("tl_whole_jump_url")
    val tl_whole_jump_url: String? = null
}
