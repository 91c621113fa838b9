/*
 * Holds the author of an expert article as parsed by Gson: identity, description texts, hit-rate
 * figures kept as strings, two pairs of tag lists and the follow state. Every field is nullable
 * and starts as null, so a key missing from the JSON stays null.
 */
package com.cynoria.modules.home.business.maintab.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonImageModel
import com.cynoria.modules.match.business.group.model.GroupMasterTagModel

/**
 * The author of an expert article, with hit-rate figures, tags and follow state.
 */
@Keep
class LiaoAuthorModel {
    @SerializedName("uid")
    var uid: String? = null

    /**
     * Filled from "nick_name" or "name", whichever key the JSON has.
     */
    @SerializedName(value = "nick_name", alternate = ["name"])
    var nickName: String? = null

    @SerializedName("avatar")
    var avatar: CommonImageModel? = null

    @SerializedName("user_desc")
    var userDesc: String? = null

    @SerializedName("custom_desc")
    var customDesc: String? = null

    @SerializedName("jump_url")
    var jumpUrl: String? = null

    @SerializedName("right_icon")
    var rightIcon: String? = null

    @SerializedName("bottom_icon")
    var bottomIcon: String? = null

    @SerializedName("article_count")
    var articleCount: String? = null

    @SerializedName("hit_rate")
    var hitRate: String? = null

    @SerializedName("hit_rate_text")
    var hitRateText: String? = null

    @SerializedName("hit_rate_desc")
    var hitRateDesc: String? = null

    /**
     * The property is spelled hitHightNum while the JSON key is hit_high_num; callers use the
     * property spelling.
     */
    @SerializedName("hit_high_num")
    var hitHightNum: String? = null

    @SerializedName("join_days")
    var joinDays: String? = null

    /**
     * first_tags and second_tags are VTag lists, while tag1 and tag2 below are GroupMasterTagModel
     * lists under separate keys.
     */
    @SerializedName("first_tags")
    var firstTags: List<VTag>? = null

    @SerializedName("second_tags")
    var secondTags: List<VTag>? = null

    @SerializedName("tag1")
    var tag1: List<GroupMasterTagModel>? = null

    @SerializedName("tag2")
    var tag2: List<GroupMasterTagModel>? = null

    /**
     * A number, unlike the string figures above.
     */
    @SerializedName("follow_state")
    var followState: Int? = null

    @SerializedName("is_group_authority")
    var isGroupAuthority: String? = null

    @SerializedName("group_id")
    var groupId: String? = null
}
