/*
 * Gson model for the subscription page, holding a top image, subscription blocks, purchase
 * records, the usable coin amount and a single-payment block.
 */
package com.cynoria.modules.mine.business.vip.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonImageModel

@Keep
class VipSubscribeParentEntity {

    @SerializedName("additional_image")
    var additional_image: CommonImageModel? = null

    @SerializedName("subscribe_info")
    var subscribe_info: List<SubscribeInfo>? = null

    @SerializedName("subscribe_record")
    var subscribe_record: List<VipSubscribeRecord>? = null

    /**
     * 钱包账户内可用虚拟币
     */
    @SerializedName("vcoin_usable_amount")
    var vcoin_usable_amount: String? = null

    @SerializedName("subscribe_single_info")
    var singlePayInfo: SubscribeInfo? = null
        /**
         * The getter is public and the setter private, so Kotlin code can only read this. Gson
         * fills the field by reflection when parsing.
         */
        private set
}
