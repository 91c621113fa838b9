/*
 * Payment details of a locked article, parsed from the member_info object of the detail response.
 * Every field, including the length and both prices, arrives as a nullable string.
 */
package com.cynoria.modules.businesscommon.article.detailnative.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 付费信息
 */
@Keep
class ArticleVipInfoModel {
    @SerializedName("lock_style")
    val lockStyle: String? = null

    @SerializedName("lock_btn")
    val lockBtn: String? = null

    @SerializedName("lock_length")
    val lockLength: String? = null

    @SerializedName("unlock_price")
    val unlockPrice: String? = null

    @SerializedName("unlock_price_add")
    val unlockPriceAdd: String? = null

    @SerializedName("pay_pid")
    val payPid: String? = null
}
