/*
 * Holds one odds field entry read by Gson: type, value, value0 and active, all kept as nullable
 * strings exactly as received.
 */
package com.cynoria.modules.match.business.matchcommon.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MatchOddsFields {

    @SerializedName("type")
    var type: String? = null

    @SerializedName("value")
    var value: String? = null

    @SerializedName("value0")
    var value0: String? = null

    @SerializedName("active")
    var active: String? = null

}
