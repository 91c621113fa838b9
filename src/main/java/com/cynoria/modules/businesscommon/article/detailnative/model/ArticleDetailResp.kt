package com.cynoria.modules.businesscommon.article.detailnative.model

import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.ads.CommonAdsItemModel
import com.cynoria.modules.businesscommon.article.model.CommonArticleModel
import com.cynoria.modules.businesscommon.model.CommonUserModel

/**
 * 文章详情
 */
@Keep
class ArticleDetailResp: CommonArticleModel(){


    /** 相关用户 */
    @SerializedName("relevant_user")
    var relevantUser:List<CommonUserModel>?=null

    /** 文章内容 */
    @SerializedName("content")
    @JsonAdapter(ContentStringDeserializer::class)
    var content:String?=null

    /** 帖子banner */
    @SerializedName("poster_banner")
    var posterBanner: CommonAdsItemModel? = null

    /** 帖子头部banner */
    @SerializedName("poster_head_banner")
    val posterHeadBanner: CommonAdsItemModel? = null

    /** 付费信息 */
    @SerializedName("member_info")
    val payInfo: ArticleVipInfoModel? = null
}
