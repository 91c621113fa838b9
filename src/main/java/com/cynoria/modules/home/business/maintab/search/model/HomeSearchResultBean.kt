/*
 * Gson model of one search result: icon URI, title, subtitle and the jump_url that a tap on the
 * row routes to.
 */
package com.cynoria.modules.home.business.maintab.search.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class HomeSearchResultBean {

    @SerializedName("icon")
    val icon: String? = null

    @SerializedName("title")
    val title: String? = null

    @SerializedName("jump_url")
    val jumpUrl: String? = null

    @SerializedName("subtitle")
    val subTitle: String? = null
}
