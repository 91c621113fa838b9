/*
 * One reward option from the config response: a price and a wallet jump URL, both nullable.
 */
package com.cynoria.modules.businesscommon.article.detailnative.model

import com.google.gson.annotations.SerializedName

/**
 * 文章打赏配置项
 */
class ArticleRewardConfigItem {
    @SerializedName("price")
    val price: String? = null

    @SerializedName("wallet_jump_url")
    val walletJumpUrl: String? = null
}
