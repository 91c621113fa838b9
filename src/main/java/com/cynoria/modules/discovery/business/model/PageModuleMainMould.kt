/*
 * Gson model for one main module card with a title, subtitle, text, a text unit, subtext and a
 * jump link. subText reads the key "subtext", which has no underscore.
 */
package com.cynoria.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class PageModuleMainMould {

    @SerializedName("title")
    val title: String? = null

    @SerializedName("text")
    val text: String? = null

    @SerializedName("jump_url")
    val jumpUrl: String? = null

    @SerializedName("subtitle")
    val subtitle: String? = null

    @SerializedName("text_unit")
    val textUnit: String? = null

    @SerializedName("subtext")
    val subText: String? = null
}
