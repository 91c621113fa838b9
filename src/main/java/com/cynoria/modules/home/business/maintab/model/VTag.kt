/*
 * Gson model for a tag's style code and display text, each left null when its key is absent.
 */
package com.cynoria.modules.home.business.maintab.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class VTag {
    @SerializedName("style")
    val style: Int? = null

    @SerializedName("text")
    val text: String? = null
}
