/*
 * Gson-mapped pair of a ReceiveAddressInfo and an OrderCreateInfoDetails; either part is null when
 * its key is missing.
 */
package com.cynoria.modules.shop.business.order.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.shop.business.address.model.ReceiveAddressInfo

@Keep
class OrderCreateDetailInfo {
    @SerializedName("address")
    val address: ReceiveAddressInfo? = null

    @SerializedName("details")
    val details: OrderCreateInfoDetails? = null
}
