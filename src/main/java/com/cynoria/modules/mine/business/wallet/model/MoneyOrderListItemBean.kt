/*
 * Gson-mapped row of a money order list. Every value is a nullable string except the icon image
 * and the nested ext object, and any field missing from the JSON stays null.
 */
package com.cynoria.modules.mine.business.wallet.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonImageModel

@Keep
class MoneyOrderListItemBean{

    @SerializedName("icon")
    val icon: CommonImageModel? = null

    @SerializedName("type")
    val type: String? = null

    @SerializedName("money")
    val money: String? = null

    @SerializedName("subtype_name")
    val subTypeName: String? = null

    @SerializedName("remark")
    val remark: String? = null

    @SerializedName("amount")
    val amount: String? = null

    @SerializedName("uid")
    val uid: String? = null

    /**
     * Nested link and related-id data, decoded as MoneyOrderListItemExt; null when the row has
     * none.
     */
    @SerializedName("ext")
    val ext: MoneyOrderListItemExt? = null

    @SerializedName("subtype")
    val subType: String? = null

    @SerializedName("trade_no")
    val tradeNo: String? = null

    @SerializedName("created_at")
    val createdAt: String? = null
}
