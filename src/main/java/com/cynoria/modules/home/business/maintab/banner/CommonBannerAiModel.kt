/*
 * Banner item for the "ai" style, carrying an image, an optional match and a click url, and
 * exposed to the banner widget through SimpleBannerInfo.
 */
package com.cynoria.modules.home.business.maintab.banner

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonImageModel
import com.stx.xhb.androidx.entity.SimpleBannerInfo

@Keep
class CommonBannerAiModel : SimpleBannerInfo() {
    @SerializedName("image")
    var image: CommonImageModel? = null

    @SerializedName("match")
    var match: BannerMatchBean? = null

    @SerializedName("url")
    var url: String? = null

    /**
     * The return type is non-null Any, so a missing image or bimgUrl falls back to an empty
     * string.
     */
    override fun getXBannerUrl(): Any = image?.bimgUrl ?: ""
}
