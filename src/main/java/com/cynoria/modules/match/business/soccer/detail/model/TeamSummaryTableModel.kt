/*
 * Holds one team summary row parsed by Gson: two type names, a type id and a value, each a
 * nullable string.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TeamSummaryTableModel(
    @SerializedName("type_cn_name")
    var typeCnName: String? = null,
    @SerializedName("type_en_name")
    var typeEnName: String? = null,
    @SerializedName("type_id")
    var typeId: String? = null,
    @SerializedName("value")
    var value: String? = null,
)
