/*
 * Top-level page response combining the mp_info, my_article and my_rights blocks with the
 * user_info model. Only userBaseInfo is a var, so it alone can be replaced after parsing.
 */
package com.cynoria.modules.mine.business.vmanager.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonUserModel

@Keep
class VMangerPageBean {
    @SerializedName("mp_info")
    val mpInfo: VManagerMpInfo? =null

    @SerializedName("my_article")
    val myArticle: VManagerMineArticleInfoModel? =null

    @SerializedName("my_rights")
    val myRights: VManagerMinePowerModel? =null

    @SerializedName("user_info")
    var userBaseInfo: CommonUserModel? =null

}
