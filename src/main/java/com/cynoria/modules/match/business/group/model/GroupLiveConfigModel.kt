/*
 * Live config for one room: its id, the stream url and a uid, each nullable.
 */
package com.cynoria.modules.match.business.group.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class GroupLiveConfigModel {

    //房间ID
    @SerializedName("group_id")
    val group_id: String? = null

    //视频拉流和推流地址
    @SerializedName("lvb_url")
    val lvb_url: String? = null

    @SerializedName("uid")
    val uid: String? = null

}
