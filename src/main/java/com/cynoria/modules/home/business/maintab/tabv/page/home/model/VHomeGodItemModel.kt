/*
 * Gson model for one user entry in the god section, holding avatar, nickname, descriptions,
 * counts, icons and tags. Every field is nullable, so callers must handle missing values.
 * maxHighNum and isSenior arrive as strings, not numbers.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.home.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonImageModel
import com.cynoria.modules.home.business.maintab.model.VTag

@Keep
class VHomeGodItemModel {

    @SerializedName("uid")
    val uid: String? = null

    @SerializedName("avatar_url")
    val avatarUrl: CommonImageModel? = null

    @SerializedName("nick_name")
    val nickname: String? = null

    @SerializedName("user_desc")
    val userDesc: String? = null

    @SerializedName("max_high_num")
    val maxHighNum: String? = null

    @SerializedName("is_senior")
    val isSenior: String? = null

    /**
     * followState is the only var, so it can be changed after parsing without building a new
     * object.
     */
    @SerializedName("follow_state")
    var followState: Int? = null

    @SerializedName("article_count")
    val articleCount: Int? = null

    @SerializedName("bottom_icon")
    val bottomIcon: String? = null

    @SerializedName("right_icon")
    val rightIcon: String? = null

    @SerializedName("custom_desc")
    val customDesc: String? = null

    @SerializedName("tags")
    val tags: List<VTag>? = null
}
