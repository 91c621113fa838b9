/*
 * In-match push content, with its price options and expiry options as string lists that are null
 * when absent.
 */
package com.cynoria.modules.match.business.group.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class GroupInMatchConfig {

    //赛中推串内容
    @SerializedName("content")
    val content: String? = null

    @SerializedName("price")
    val price: List<String>? = null

    //赛中推串有效期
    @SerializedName("expires_time")
    val expires_time: List<String>? = null
}
