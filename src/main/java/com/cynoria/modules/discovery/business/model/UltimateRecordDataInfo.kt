/*
 * Gson model for a stat block: a count and its text, tag text, the owning team, a colour string
 * and odds type text. count is read as a String, not a number.
 */
package com.cynoria.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class UltimateRecordDataInfo {

    @SerializedName("count")
    val count: String? = null

    @SerializedName("tag_text")
    val tag_text: String? = null

    @SerializedName("belong_team")
    val belong_team: String? = null

    @SerializedName("color")
    val color: String? = null

    @SerializedName("count_text")
    val count_text: String? = null

    @SerializedName("odds_type_text")
    val odds_type_text: String? = null

}
