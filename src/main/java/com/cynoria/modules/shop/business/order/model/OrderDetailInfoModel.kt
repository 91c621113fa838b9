/*
 * Top-level Gson shape for an order detail response, grouping address, carrier, goods, order and
 * payment sections under camelCase keys; any section absent from the JSON is null.
 */
package com.cynoria.modules.shop.business.order.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class OrderDetailInfoModel {
    @SerializedName("addressInfo")
    val addressInfo: AddressInfo? = null

    @SerializedName("expressInfo")
    val expressInfo: ExpressInfo? = null

    @SerializedName("orderDetailInfo")
    val orderDetailInfo: OrderDetailInfo? = null

    @SerializedName("orderInfo")
    val orderInfo: OrderInfo? = null

    @SerializedName("payInfo")
    val payInfo: PayInfo? = null
}
