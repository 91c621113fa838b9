/*
 * Gson model of a user's video profile: avatar, custom description, follower count and nickname,
 * each nullable.
 */
package com.cynoria.modules.find.tabvideo.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserInfo(
        @SerializedName("avatar_url")
        val avatar_url: AvatarUrl? = null,
        @SerializedName("custom_desc")
        val custom_desc: String? = null,
        @SerializedName("follower_num")
        val follower_num: String? = null,
        @SerializedName("nick_name")
        val nick_name: String? = null)
