/*
 * Gson model for the search-header response; its desc is passed to showHints.
 */
package com.cynoria.modules.match.business.matchcommon.search.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MatchHintResponse {

    @SerializedName(value = "desc")
    val desc: String? = null

}
