/*
 * Gson model for one record item that joins UltimateRecordMatchInfo and UltimateRecordDataInfo
 * with a jump link.
 */
package com.cynoria.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class UltimateRecordItemModel {

    @SerializedName("match_info")
    val match_info: UltimateRecordMatchInfo? = null

    @SerializedName("stat_info")
    val stat_info: UltimateRecordDataInfo? = null

    @SerializedName("jump_url")
    val jump_url: String? = null

    /**
     * Int?, so null when the key is absent; this class neither checks nor defines its values.
     */
    @SerializedName("is_lock")
    val is_lock: Int? = null

}
