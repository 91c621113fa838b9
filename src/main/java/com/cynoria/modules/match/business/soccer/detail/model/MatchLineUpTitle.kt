/*
 * Gson-mapped key and display-name pair for a lineup title, both nullable strings.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MatchLineUpTitle {
    @SerializedName("key")
    var key: String? = null

    @SerializedName("name")
    var name: String? = null
}
