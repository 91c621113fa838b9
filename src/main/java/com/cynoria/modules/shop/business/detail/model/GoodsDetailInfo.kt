/*
 * Top-level detail response: the product record plus its image and spec lists, each null when the
 * JSON omits that key.
 */
package com.cynoria.modules.shop.business.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class GoodsDetailInfo {
    @SerializedName("details")
    val details: DetailsBean? = null
    @SerializedName("images")
    val images: MutableList<ImagesBean>? = null
    @SerializedName("specs")
    val specs: MutableList<SpecsBean>? = null
}
