/*
 * Holds a delivery address that Gson fills from JSON, using each snake_case key as the property
 * name. @Keep stops code shrinking from renaming or removing the class, and every field stays null
 * when its key is absent.
 */
package com.cynoria.modules.shop.business.order.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class AddressInfo {
    @SerializedName("address")
    val address: String? = null

    @SerializedName("address_id")
    val address_id: String? = null

    @SerializedName("city")
    val city: String? = null

    @SerializedName("county")
    val county: String? = null

    @SerializedName("name")
    val name: String? = null

    @SerializedName("order_id")
    val order_id: String? = null

    @SerializedName("province")
    val province: String? = null

    @SerializedName("tel")
    val tel: String? = null

    @SerializedName("uid")
    val uid: String? = null
}
