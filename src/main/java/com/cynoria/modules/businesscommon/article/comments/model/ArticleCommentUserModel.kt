/*
 * Extends CommonUserModel with extra profile fields that Gson parses from the comment's user JSON.
 * The reporter, voder and show-mobile values arrive as strings. The two binding flags are nullable
 * booleans that stay null when their key is absent.
 */
package com.cynoria.modules.businesscommon.article.comments.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonUserModel

@Keep
class ArticleCommentUserModel : CommonUserModel() {

    // 是否是记者
    @SerializedName("is_reporter")
    var isReporter: String? = null

    // 是否是签约自媒体人
    @SerializedName("is_voder")
    var isVoder: String? = null

    // 显示手机号
    @SerializedName("show_mobile")
    var showMobile: String? = null

    // 是否绑定微信
    @SerializedName("bound_wechat")
    var boundWechat: Boolean? = null

    // 是否绑定手机号
    @SerializedName("bound_phone")
    var boundPhone: Boolean? = null

}
