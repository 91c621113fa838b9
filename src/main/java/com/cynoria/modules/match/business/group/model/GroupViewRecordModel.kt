/*
 * Gson model of one viewed-group record: nickname, group id, description, voice state as a string,
 * and an icon image model.
 */
package com.cynoria.modules.match.business.group.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonImageModel

@Keep
class GroupViewRecordModel {

    //昵称
    @SerializedName("nick_name")
    val nick_name: String? = null

    //群ID
    @SerializedName("group_id")
    val group_id: String? = null

    //描述
    @SerializedName("desc")
    val desc: String? = null

    //语音状态
    @SerializedName("voice_state")
    val voice_state: String? = null

    //图标
    @SerializedName("icon_url")
    val icon_url: CommonImageModel? = null

}
