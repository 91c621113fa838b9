/*
 * Gson-mapped shipping carrier entry with icon, id and name, each null when absent.
 */
package com.cynoria.modules.shop.business.order.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ExpressInfo {
    @SerializedName("icon")
    val icon: String? = null

    @SerializedName("id")
    val id: String? = null

    @SerializedName("name")
    val name: String? = null
}
