/*
 * Holds the user's base profile as Gson maps it from JSON. Every property is nullable and defaults
 * to null, so a key missing from the response leaves its property null. The avatar is filled from
 * either the avatar key or the avatar_url key through the alternate name. bound_phone and
 * bound_wechat arrive as booleans, but is_active, the authority flags and the follower and
 * following counts arrive as strings. Callers therefore have to read each field by its own type.
 */
package com.cynoria.modules.mine.business.login.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonImageModel

@Keep
open class UserBaseInfoModel(
    // 头像
    @SerializedName(value = "avatar", alternate = ["avatar_url"])
    var avatar: CommonImageModel? = null,
    // 昵称
    @SerializedName("nick_name")
    var nickName: String? = null,
    // 是否绑定了手机号
    @SerializedName("bound_phone")
    var boundPhone: Boolean? = null,
    // 是否绑定了微信
    @SerializedName("bound_wechat")
    var boundWechat: Boolean? = null,
    // 已加入天数
    @SerializedName("join_days")
    var joinDays: Int? = null,
    // 等级
    @SerializedName("level")
    var level: Int? = null,
    // 积分
    @SerializedName("score")
    var score: Float? = null,
    // 角色
    @SerializedName("role")
    var role: Int? = null,
    // 角色名称
    @SerializedName("role_name")
    var roleName: String? = null,
    // 性别
    @SerializedName("gender")
    var gender: Int? = null,
    // 是否激活
    @SerializedName("is_active")
    var isActive: String? = null,
    // 用户uid
    @SerializedName("uid")
    var uid: String? = null,

    @SerializedName("user_desc") // 用户描述
    var user_desc: String? = null,

    @SerializedName("custom_desc") // 自定义描述
    var custom_desc: String? = null,

    @SerializedName("bottom_icon") // 底部图
    val bottomIcon: String? = null,

    @SerializedName("right_icon") // 右侧图
    val rightIcon: String? = null,

    @SerializedName("follower_jump_url")
    val follower_jump_url: String? = null,

    @SerializedName("following_jump_url")
    val following_jump_url: String? = null,

    @SerializedName("follower_num")
    val follower_num: String? = null,

    @SerializedName("following_num")
    val following_num: String? = null,

    @SerializedName("group_jump_url") // 跳转小组链接
    val group_jump_url: String? = null,

    @SerializedName("jump_url") // 跳转编辑资料链接
    val jump_url: String? = null,

    @SerializedName("is_video_authority") // 是否有发布视频权限
    val is_video_authority: String? = null,

    @SerializedName("is_group_authority")
    val is_group_authority: String? = null,

    @SerializedName("is_article_authority")
    val is_article_authority: String? = null,

    @SerializedName("group_id") // 小组id
    val groupId: String? = null,
)
