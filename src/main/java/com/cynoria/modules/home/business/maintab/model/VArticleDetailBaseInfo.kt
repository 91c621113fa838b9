/*
 * Gson model for an article detail, which adds the body, free content, plan info, tip and wallet
 * fields to HomeArticleLiaoModel. @Keep keeps the names that reflection-based parsing needs.
 */
package com.cynoria.modules.home.business.maintab.model

import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.article.detailnative.model.ContentStringDeserializer

@Keep
open class VArticleDetailBaseInfo : HomeArticleLiaoModel() {
    // 详情
    @SerializedName("content")
    @JsonAdapter(ContentStringDeserializer::class)
    var content: String? = null

    @SerializedName("content_words_num")
    var content_words_num: Int? = null

    /**
     * This field goes through the same ContentStringDeserializer as content, so both body fields
     * are parsed alike.
     */
    @SerializedName("free_content")
    @JsonAdapter(ContentStringDeserializer::class)
    val freeContent: String? = null

    @SerializedName("match_type")
    val matchType: String? = null

    @SerializedName("small_info")
    val smallInfo: LzcPlanInfo? = null

    @SerializedName("big_info")
    val bigInfo: LzcPlanInfo? = null

    @SerializedName("friendly_tips")
    val friendlyTips: String? = null

    @SerializedName("gc_tips")
    val gcTips: String? = null

    @SerializedName("period")
    val period: String? = null

    /**
     * Stays null when the key is absent, so a missing value is kept apart from 0.
     */
    @SerializedName("can_view")
    val canView: Int? = null

    @SerializedName("wallet_jump_url")
    val walletJumpUrl: String? = null
}
