package com.cynoria.modules.main.service.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.match.business.soccer.model.MatchConfigCategoryInfoResponse

/**
 * ================================================
 * 功能描述: 启动接口参数数据模型
 * ================================================
 */
@Keep
data class StartConfigResp(
    @SerializedName("jump_url")
    var jumpUrl: StartConfigJumpUrlModel? = null,
    @SerializedName("switch_time")
    val switchTime: Long? = null,
    /**
     * 审核状态
     */
    @SerializedName("is_review_version")
    val is_review_version: Int? = null,
    /**
     * "首页tab配置项"
     */
    @SerializedName("tab_info")
    val tab_info: MainTabModel? = null,
    /**
     * "赛事列表设置"
     */
    @SerializedName("match_list_option_info")
    val matchConfig: MatchConfigCategoryInfoResponse? = null
)
