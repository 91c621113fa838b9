/*
 * One Gson-decoded statistic line: a numeric type id, its display name and its value kept as a
 * string.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class SoccerPlayerStaticInfo {
    @SerializedName("type_id")
    val typeId: Int? = null

    @SerializedName("type_name")
    val typeName: String? = null

    @SerializedName("type_value")
    val typeValue: String? = null
}
