/*
 * Gson model that holds a title and a url, both mutable and nullable.
 */
package com.cynoria.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class RankInfo {

    @SerializedName("title")
    var title: String? = null

    @SerializedName("url")
    var url: String? = null
}
