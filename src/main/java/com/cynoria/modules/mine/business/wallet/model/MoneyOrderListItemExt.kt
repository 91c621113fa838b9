/*
 * Gson-mapped extra data for an order list row: a jump link plus related user and record ids, all
 * nullable strings.
 */
package com.cynoria.modules.mine.business.wallet.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MoneyOrderListItemExt {
    @SerializedName("jump_url")
    val jumpUrl: String? = null

    @SerializedName("rel_uid")
    val relUid: String? = null

    @SerializedName("rel_id")
    val relId: String? = null

}
