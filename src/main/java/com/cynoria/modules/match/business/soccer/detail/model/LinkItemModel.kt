/*
 * Holds one link entry parsed by Gson, a name and a jump URL, each null when absent from the JSON.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import com.google.gson.annotations.SerializedName

class LinkItemModel {

    @SerializedName("name")
    val name: String? = null

    @SerializedName("jump_url")
    val jumpUrl: String? = null
}
