/*
 * Gson model of the my_rights block: a list of rights entries, a title, a subtitle, and a jump
 * title and URL. The jump properties keep the snake_case JSON names.
 */
package com.cynoria.modules.mine.business.vmanager.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class VManagerMinePowerModel {
    @SerializedName("data")
    val data: List<VManagerPower>? =null

    @SerializedName("jump_title")
    val jump_title: String? =null

    @SerializedName("jump_url")
    val jump_url: String? =null

    @SerializedName("subtitle")
    val subtitle: String? =null

    @SerializedName("title")
    val title: String? =null
}
