/*
 * Pairs a banner entry with its style and exposes it to the XBanner view through BaseBannerInfo.
 */
package com.cynoria.modules.data.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.stx.xhb.androidx.entity.BaseBannerInfo

/**
 * 数据观察热门页 - Banner 模型
 */
@Keep
data class DataHotBannerResponse(
    @SerializedName("style")
    val style: String? = null,
    @SerializedName("data")
    val data: DataHotBannerDataModel? = null
): BaseBannerInfo {

    /**
     * An empty string replaces a missing data or content, so the banner never gets null text.
     */
    override fun getXBannerTitle(): String {
        return data?.content ?: ""
    }

    /**
     * The image source is the URL string from imgUrl, or an empty string if any step in that chain
     * is null.
     */
    override fun getXBannerUrl(): Any {
        return data?.imgUrl?.url ?: ""
    }

}
