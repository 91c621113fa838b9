/*
 * Gson model for one streak entry with a jump link, a team name and display text, all nullable.
 */
package com.cynoria.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class GlobalItemModel {

    @SerializedName("jump_url")
    val jump_url: String? = null

    @SerializedName("team_name")
    val team_name: String? = null

    @SerializedName("text")
    val text: String? = null

}
