/*
 * Gson model for the hot-match list response, holding the server's time and the list items, both
 * nullable.
 */
package com.cynoria.modules.match.business.hot.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class HotMatchListResponse {
    @SerializedName("server_time")
    val server_time : Long? = null
    @SerializedName("list")
    val list : List<HotMatchListItemModel>? = null
}
