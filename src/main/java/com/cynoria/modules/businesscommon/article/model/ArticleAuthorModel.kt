/*
 * Gson-mapped author data that adds hit-rate, streak, tag, description and right icon strings to
 * the common user model. Every field is nullable and stays null when its key is absent.
 */
package com.cynoria.modules.businesscommon.article.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonUserModel

@Keep
class ArticleAuthorModel : CommonUserModel() {


    //胜率
    @SerializedName("hit_rate")
    var hitRate: String? = null

    //连中
    @SerializedName("hit_high_num")
    var hitHighNum: String? = null


    @SerializedName("user_tag")
    var userTag: String? = null

    @SerializedName("hit_rate_desc")
    var hitRateDesc: String? = null
    /**
     * This annotation applies to hitRateLong below, despite the blank line between them.
     */
    @SerializedName("hit_rate_long")

    var hitRateLong: String? = null


    @SerializedName("right_icon")
    var right_icon: String? = null // 右侧图标


}
