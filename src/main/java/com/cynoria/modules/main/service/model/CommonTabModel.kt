/*
 * Describes one tab entry of a tab list: its key, name, link, red dot and hot flags, icon, ad
 * banner and article tag info. Gson fills each field by its SerializedName key and leaves null for
 * any key that is missing.
 */
package com.cynoria.modules.main.service.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.ads.CommonAdsResp

@Keep
class CommonTabModel(
    @SerializedName("tab")
    var tab: String? = null,
    @SerializedName("tab_name")
    var tabName: String? = null,
    @SerializedName("jump_url")
    var jumpUrl: String? = null,
    @SerializedName("is_red_dot")
    val isRedDot: Int? = null,
    /**
     * 是否显示hot标签
     */
    @SerializedName("is_hot")
    val is_hot: Int? = null,
    /**
     * tab的icon地址
     */
    @SerializedName("icon_url")
    val iconUrl: String? = null,
    /**
     * tab的广告位
     */
    @SerializedName("banner")
    val banner: CommonAdsResp? = null,
    @SerializedName("article_tags_info")
    val article_tags_info: MoreArticleInfo? = null,
)
