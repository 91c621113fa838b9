/*
 * Gson wrapper that gives a circle section a title and its PageModuleCircle items, read from the
 * key "data".
 */
package com.cynoria.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class PageModuleCircleReq {

    @SerializedName("title")
    val title: String? = null

    @SerializedName("data")
    val data: List<PageModuleCircle>? = null
}
