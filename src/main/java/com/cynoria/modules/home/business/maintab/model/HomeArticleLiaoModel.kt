/*
 * Gson model for an article card. It holds the article id and URL, title, match info, play tag,
 * author, purchase deadline, prediction status, images, read and visit counts, price fields and a
 * total count. Two fields accept alternate JSON keys. The publish time is kept private in seconds
 * and exposed only as milliseconds through onlineTime.
 */
package com.cynoria.modules.home.business.maintab.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonImageModel

/**
 * The class is declared open so it can be subclassed.
 */
@Keep
open class HomeArticleLiaoModel {
    @SerializedName("article_id")
    val articleId: String? = null

    @SerializedName("article_url")
    val articleUrl: String? = null

    @SerializedName("title")
    val title: String? = null

    @SerializedName("match_info")
    val matchInfo: List<LiaoMatchInfo>? = null

    @SerializedName("play_tag")
    val playTag: VTag? = null

    /**
     * Gson fills this from either "author" or "user". If both keys appear, the one processed last
     * wins.
     */
    @SerializedName(value = "author", alternate = ["user"])
    val author: LiaoAuthorModel? = null

    @SerializedName("buy_end_time")
    val buyEndTime: String? = null

    @SerializedName("predict_status")
    val predictStatus: String? = null

    @SerializedName("is_first_order")
    val isFirstOrder: CommonImageModel? = null

    @SerializedName("read_num")
    val readNum: String? = null

    @SerializedName("visit_num")
    val visitNum: String? = null

    @SerializedName("hit_img")
    val hitImg: CommonImageModel? = null

    @SerializedName("price")
    val price: Int? = null

    @SerializedName("price_type")
    val priceType: String? = null

    @SerializedName("show_first_img")
    val showFirstImg: Int? = null

    /**
     * This field has no SerializedName, so Gson matches the JSON key "end_second" by field name.
     * It keeps its default 0 when the key is missing.
     */
    var end_second: Int? = 0
    /**
     * Read from "create_time" or "online_time" and only reachable through onlineTime. For example,
     * 1000 seconds becomes 1,000,000 milliseconds, and null stays null.
     */
    @SerializedName(value = "create_time", alternate = ["online_time"])
    private val onlineTimeSeconds: Long? = null

    // 秒转毫秒
    val onlineTime: Long?
        get() = onlineTimeSeconds?.times(1000)

    @SerializedName("total_num")
    val totalNum: Int? = null



}
