package com.cynoria.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * @description 发现页顶部数据接口 对应的model
 */
@Keep
class DiscoveryPageTopResponse {

    //banner数据
    @SerializedName("banner")
    val banner: PageModuleBanner? = null

    //页面模块集合
    @SerializedName("mould_column")
    val mould_column: List<PageModuleColumn>? = null

    //页面模块集合
    @SerializedName("main_mould")
    val mainMould: List<PageModuleMainMould>? = null

    //活动数据
    @SerializedName("activity_info")
    val activityInfo: DiscoveryActivityInfo? = null

    //球友圈推荐数据
    @SerializedName("ball_circle_recommend")
    val ballCircleRecommend: PageModuleCircleReq? = null
}
