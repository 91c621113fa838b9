/*
 * Parsed response that holds only the trade number of an order.
 */
package com.cynoria.modules.businesscommon.article.detailnative.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class GenArticleRewardOrderResponse {
    @SerializedName("trade_no")
    val tradeNo: String? = null
}
