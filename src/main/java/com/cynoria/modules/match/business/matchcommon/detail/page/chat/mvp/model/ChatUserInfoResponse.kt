/*
 * Carries a chat user's profile as parsed from JSON. It holds an avatar, nickname, role and uid,
 * follower and hit-rate figures kept as strings, and an optional level icon, side icons and tags.
 * Only followerNum and follow_state are var, so these two can be changed on the parsed object
 * while every other field stays fixed.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.chat.mvp.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonImageModel
import com.cynoria.modules.home.business.maintab.model.VTag

/**
 * Property names need not match the JSON keys: the is_show_banned key fills banned_post.
 */
@Keep
data class ChatUserInfoResponse(
    @SerializedName("avatar")
    val avatar: CommonImageModel,
    @SerializedName("custom_desc")
    val customDesc: String,
    @SerializedName("follower_num")
    var followerNum: String,
    @SerializedName("following_num")
    val followingNum: String,
    @SerializedName("hit_high_num")
    val hitHighNum: String,
    @SerializedName("hit_rate_desc")
    val hitRateDesc: String,
    @SerializedName("nick_name")
    val nickName: String,
    @SerializedName("role")
    val role: Int,
    @SerializedName("uid")
    val uid: String,
    @SerializedName("level_icon")
    val levelIcon: CommonImageModel?,
    @SerializedName("is_show_banned")
    val banned_post: Int,
    @SerializedName("follow_state")
    var follow_state: Int,
    @SerializedName("bottom_icon")
    val bottomIcon: String? = null,
    @SerializedName("right_icon")
    val rightIcon: String? = null,
    @SerializedName("first_tags")
    val firstTags: List<VTag>? = null,
)
