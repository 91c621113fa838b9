/*
 * Gson response whose list holds DiscoveryStarItemModel entries, or null when the key is missing.
 */
package com.cynoria.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * @description 大咖推荐 - 返回对象
 */
@Keep
class DiscoveryStarResp {
    @SerializedName("list")
    var list: List<DiscoveryStarItemModel>? = null
}
