/*
 * Gson model for one wall section: its name, type and jump_url, plus a list of
 * ProfessorWallUserModel entries. Any field stays null when the JSON leaves out its key.
 */
package com.cynoria.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class DiscoveryProfessorWallModel {

    @SerializedName("jump_url")
    val jumpUrl: String? = null

    @SerializedName("list")
    val list: List<ProfessorWallUserModel>? = null

    @SerializedName("name")
    val name: String? = null

    @SerializedName("type")
    val type: String? = null
}
