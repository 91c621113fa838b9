/*
 * Holds one person's profile detail as decoded from JSON by Gson, which matches each field to the
 * key in its SerializedName annotation. Some keys map to differently named properties, such as
 * level to rankNum. The score field has no annotation, so its property name is used as the key.
 * Every field is nullable and defaults to null, so a key absent from the response leaves that
 * field null.
 */
package com.cynoria.modules.mine.business.persondetail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonImageModel
import com.cynoria.modules.home.business.maintab.model.VTag
import com.cynoria.modules.match.business.group.model.GroupMasterTagModel

/**
 * Keep stops code shrinking from removing or renaming this class and its fields, which Gson reads
 * by reflection. Fields declared with var can be changed after decoding; fields declared with val
 * cannot.
 */
@Keep
data class PersonDetailInfoModel(
    @SerializedName("uid")
    var uid: String? = null,
    @SerializedName("avatar")
    var avatar: CommonImageModel? = null,
    @SerializedName("nick_name")
    var nickName: String? = null,
    @SerializedName("fake_name")
    var fakeName: String? = null,
    @SerializedName("join_days")
    var joinDays: Int? = null,
    @SerializedName("level")
    var rankNum: Int? = null,
    var score: String? = null,
    @SerializedName("role")
    var role: Int? = null,
    @SerializedName("role_name")
    var roleName: String? = null,
    @SerializedName("gender")
    var gender: Int? = null,
    @SerializedName("user_desc")
    var userDesc: String? = null,
    @SerializedName("custom_desc")
    var custom_desc:String? = null,
    @SerializedName("tags")
    val tags: List<GroupMasterTagModel>? = null,
    @SerializedName("follower_num")
    var followerNum: Int? = null,
    @SerializedName("following_num")
    var followingNum: Int? = null,
    @SerializedName("follow_state")
    var followState: Int? = null,
    @SerializedName("bottom_icon")
    val bottom_icon:String? = null,
    @SerializedName("right_icon")
    val right_icon:String? = null,
    @SerializedName("good_league")
    val good_league:List<VTag>? = null,
    @SerializedName("article_count")
    val articleCount:String? = null,
    @SerializedName("group_jump_url")
    val group_jump_url:String? = null,
    @SerializedName("follower_jump_url")
    val follower_jump_url:String? = null,
    @SerializedName("user_edit_jump_url")
    val user_edit_jump_url:String? = null,
    @SerializedName("is_group_authority")
    val is_group_authority:Int? = null,
    @SerializedName("new_good_league")
    val newGoodLeague:List<LeagueLinkModel>? = null
)
