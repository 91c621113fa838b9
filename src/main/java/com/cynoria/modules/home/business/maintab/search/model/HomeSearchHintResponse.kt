/*
 * Gson model of the hint response: a description text plus the list of hint entries read from
 * filter.
 */
package com.cynoria.modules.home.business.maintab.search.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class HomeSearchHintResponse {

    @SerializedName("desc")
    val desc: String? = null

    @SerializedName("filter")
    val filter: List<HomeSearchHintBean>? = null
}
