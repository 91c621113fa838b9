/*
 * Gson model for an ad that serves both as an XBanner entry, through SimpleBannerInfo, and as an
 * ICommonAdsModel; its image URL is the bimgUrl of the nested CommonImageModel.
 */
package com.cynoria.modules.businesscommon.ads

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonImageModel
import com.stx.xhb.androidx.entity.SimpleBannerInfo

@Keep
class CommonAdsResp : SimpleBannerInfo(), ICommonAdsModel {

    override fun obitanId(): String? {
        return id
    }

    override fun obitanImgUrl(): String? {
        return imgUrl?.bimgUrl
    }

    override fun obitanJumpUrl(): String? {
        return url
    }

    /**
     * The return type is non-null, so a missing image gives an empty string instead of null.
     */
    override fun getXBannerUrl(): Any {
        return imgUrl?.bimgUrl ?: ""
    }

    //id
    @SerializedName("id")
    var id: String? = null

    //img_url
    @SerializedName("img_url")
    var imgUrl: CommonImageModel? = null

    //content
    @SerializedName("content")
    var content: String? = null

    //flag
    @SerializedName("flag")
    var flag: String? = null

    //mark
    @SerializedName("mark")
    var mark: String? = null

    //type
    @SerializedName("type")
    var type: String? = null

    //url
    @SerializedName("url")
    var url: String? = null
}
