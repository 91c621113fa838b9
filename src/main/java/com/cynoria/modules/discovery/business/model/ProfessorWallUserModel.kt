/*
 * Gson model for one wall entry that pairs a wallValue string with VHomeGodItemModel user info and
 * UserBaseInfoModel base info.
 */
package com.cynoria.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VHomeGodItemModel
import com.cynoria.modules.mine.business.login.model.UserBaseInfoModel

@Keep
class ProfessorWallUserModel {

    @SerializedName("wall_value")
    var wallValue: String? = null

    @SerializedName("user_info")
    val userInfo: VHomeGodItemModel? = null

    /**
     * Filled from "user_base_info", even though the property is named author.
     */
    @SerializedName("user_base_info")
    val author: UserBaseInfoModel? = null

}
