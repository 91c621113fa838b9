/*
 * Gson wrapper for the VIP management response, holding a remark and the entry list. Either is
 * null when the JSON omits it.
 */
package com.cynoria.modules.mine.business.vip.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class VipManagerParentEntity {
    @SerializedName("remark")
    var remark: String? = null

    @SerializedName("list")
    var list: List<VipManagerEntity>? = null
}
