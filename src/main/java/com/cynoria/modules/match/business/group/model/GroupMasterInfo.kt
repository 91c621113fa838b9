/*
 * Profile shown for the group master, read from JSON: avatar, name, descriptions, two tag lists,
 * follower counts, follow state, follower link and uid.
 */
package com.cynoria.modules.match.business.group.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonImageModel

@Keep
class GroupMasterInfo {

    @SerializedName("avatar")
    val avatar: CommonImageModel? = null

    @SerializedName("nick_name")
    val nick_name: String? = null

    @SerializedName("user_desc")
    val user_desc: String? = null

    /**
     * Both tag lists use GroupMasterTagModel and are null rather than empty when absent.
     */
    @SerializedName("tag1")
    val tag1: List<GroupMasterTagModel>? = null

    @SerializedName("tag2")
    val tag2: List<GroupMasterTagModel>? = null

    //客服自定义文本
    @SerializedName("custom_desc")
    val custom_desc: String? = null

    /**
     * Follower and following counts arrive as strings and are kept that way.
     */
    @SerializedName("follower_num")
    val follower_num: String? = null

    @SerializedName("following_num")
    val following_num: String? = null

//    关注状态
    @SerializedName("follow_status")
    var follow_status: Int? = null

    @SerializedName("follower_jump_url")
    val follower_jump_url: String? = null

    @SerializedName("uid")
    val uid: String? = null
}
