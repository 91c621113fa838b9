/*
 * Gson model of one search hint entry: its name, type string and integer active flag, all
 * nullable.
 */
package com.cynoria.modules.home.business.maintab.search.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class HomeSearchHintBean {

    @SerializedName("is_active")
    val isActive: Int? = null

    @SerializedName("name")
    val name: String? = null

    @SerializedName("type")
    val type: String? = null
}
