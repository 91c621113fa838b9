/*
 * Room state read from JSON: id, active and voice flags, popularity, prompt text, ban text and
 * announcement. Flags and counts are kept as strings.
 */
package com.cynoria.modules.match.business.group.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class GroupInfoModel {

//    房间ID
    @SerializedName("group_id")
    val groupId: String? = null

//    是否收款
    @SerializedName("is_active")
    val isActive: String? = null

    //    是否灰色不能说话
    @SerializedName("voice_state")
    val voice_state: String? = null

//    人气值
    @SerializedName("popularity")
    val popularity: String? = null

//    主播 串为例 播放器和输入框之间的提示 比如输入的自己听不见
    @SerializedName("publish_text")
    val publish_text: String? = null

    /**
     * banned_info is a plain string here, while GroupBanInfo models ban text as an object.
     */
    @SerializedName("banned_info")
    val banned_info: String? = null

//    公告
    @SerializedName("announcement")
    val announcement: String? = null
}
