/*
 * Gson-mapped availability lists for a team, grouping plain-string entries as injured, ill,
 * suspended, on national duty or doubtful; any list is null when its key is missing.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MatchInjuryModel {
    @SerializedName("injuries")
    var injuries: List<String>? = null

    @SerializedName("illness")
    var illness: List<String>? = null

    @SerializedName("suspended")
    var suspended: List<String>? = null

    @SerializedName("national_duty")
    var national_duty: List<String>? = null

    @SerializedName("doubtful")
    var doubtful: List<String>? = null

}
