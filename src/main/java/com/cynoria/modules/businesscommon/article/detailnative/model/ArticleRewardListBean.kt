/*
 * One entry of the reward list: the amount, the rewarding user's id and that user's details, all
 * nullable from JSON.
 */
package com.cynoria.modules.businesscommon.article.detailnative.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonUserModel

@Keep
class ArticleRewardListBean {
    @SerializedName("amount")
    val amount: String? = null // 金额

    @SerializedName("uid")
    val uid: String? = null // 用户id

    @SerializedName("user")
    val user: CommonUserModel? = null // 用户信息
}
