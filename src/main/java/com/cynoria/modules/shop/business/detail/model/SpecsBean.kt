/*
 * One name and value pair of a product's specifications, both nullable strings read by Gson.
 */
package com.cynoria.modules.shop.business.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class SpecsBean {
    @SerializedName("name")
    val name: String? = null
    @SerializedName("value")
    val value: String? = null
}
