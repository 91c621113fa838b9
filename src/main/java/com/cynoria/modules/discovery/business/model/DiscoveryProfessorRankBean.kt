/*
 * Gson holder for a name and type pair, and each one stays null when its JSON key is missing.
 */
package com.cynoria.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class DiscoveryProfessorRankBean {
    @SerializedName("name")
    val name: String? = null

    @SerializedName("type")
    val type: String? = null
}
