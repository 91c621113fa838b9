/*
 * Gson model pairing a key with a display name, both nullable strings that stay null when absent.
 */
package com.cynoria.modules.main.business.start.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class SoccerDisplayMode {
    @SerializedName("key")
    val key: String? = null
    @SerializedName("name")
    val name: String? = null
}
