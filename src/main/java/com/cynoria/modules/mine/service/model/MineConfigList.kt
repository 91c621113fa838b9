/*
 * Gson model for one entry of the config list; flag-like fields stay raw nullable strings, so
 * reading their values is left to callers.
 */
package com.cynoria.modules.mine.service.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonImageModel

@Keep
class MineConfigList {

    @SerializedName("img_url")
    var img_url: CommonImageModel? = null

    @SerializedName("jump_url")
    var jump_url: String? = null

    @SerializedName("mark")
    var mark: String? = null

    @SerializedName("name")
    var name: String? = null

    /**
     * groupId and unreadNum are val but are still filled, since Gson writes fields reflectively.
     */
    @SerializedName("group_id")
    val groupId: String? = null

    @SerializedName("is_login")
    var is_login: String? = null

    @SerializedName("is_red_dot")
    var is_red_dot: String? = null

    @SerializedName("is_force_red_dot")
    var is_force_red_dot: String? = null

    @SerializedName("unread_num")
    val unreadNum: Int? = null
}
