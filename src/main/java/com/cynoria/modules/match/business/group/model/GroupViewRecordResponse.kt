/*
 * Gson response wrapping a list of viewed-group records, a content string, and the total group
 * count sent as a string.
 */
package com.cynoria.modules.match.business.group.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class GroupViewRecordResponse {

    //群表记录
    @SerializedName("list")
    val list: List<GroupViewRecordModel>? = null

    @SerializedName("content")
    val content: String? = null

    //总群数量
    @SerializedName("group_count")
    val group_count: String? = null
}
