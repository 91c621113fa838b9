/*
 * Gson model for one subscription record line, an avatar image and a description, both null when
 * absent from the JSON.
 */
package com.cynoria.modules.mine.business.vip.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonImageModel

@Keep
class VipSubscribeRecord {
    @SerializedName("avatar")
    var avatar: CommonImageModel? = null

    @SerializedName("desc")
    var desc: String? = null
}
