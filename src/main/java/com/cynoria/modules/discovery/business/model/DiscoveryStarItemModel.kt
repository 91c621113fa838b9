/*
 * Gson model for one recommended user card, combining profile text, a CommonImageModel avatar,
 * numeric status fields and attached CommonVideoModel items. @Keep stops code shrinking from
 * removing the class or its fields, which Gson fills by reflection.
 */
package com.cynoria.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonImageModel
import com.cynoria.modules.home.business.video.model.CommonVideoModel

@Keep
class DiscoveryStarItemModel {

    /**
     * Filled from the JSON key "uid", not "id"; the property can be renamed freely, but changing
     * the annotation breaks the mapping.
     */
    @SerializedName("uid")
    var id: String? = null

    @SerializedName("nick_name")
    var nickName: String? = null

    @SerializedName("avatar")
    var avatar: CommonImageModel? = null

    @SerializedName("user_desc")
    var userDesc: String? = null

    /**
     * The Int? fields here stay null when absent, and a value that Gson cannot read as an Int
     * makes the parse throw.
     */
    @SerializedName("follow_state")
    var followState: Int? = null

    @SerializedName("today_update")
    var todayUpdate: Int? = null

    @SerializedName("level")
    var level: Int? = null

    @SerializedName("role")
    var role: Int? = null

    /**
     * Read from "article_info", so the property name videoInfo does not match its JSON key.
     */
    @SerializedName("article_info")
    var videoInfo: List<CommonVideoModel>? = null
}
