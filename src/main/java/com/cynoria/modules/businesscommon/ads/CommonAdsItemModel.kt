/*
 * Gson model holding an ad's id, image URL and jump URL; the three ICommonAdsModel getters return
 * these fields unchanged, so code written against that interface reads it the same way as
 * CommonAdsResp.
 */
package com.cynoria.modules.businesscommon.ads

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class CommonAdsItemModel : ICommonAdsModel {

    override fun obitanId(): String? {
        return id
    }

    override fun obitanImgUrl(): String? {
        return imgUrl
    }

    override fun obitanJumpUrl(): String? {
        return url
    }


    //id
    @SerializedName("id")
    var id: String? = null

    //img_url
    @SerializedName("img_url")
    var imgUrl: String? = null

    //jump_url
    @SerializedName("jump_url")
    var url: String? = null
}
